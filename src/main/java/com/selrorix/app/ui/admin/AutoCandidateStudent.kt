package com.selrorix.app.ui.admin

// ══════════════════════════════════════════════════════════════════════════════
// DATA MODELS
// ══════════════════════════════════════════════════════════════════════════════

// ── Auto-Payment Consent ──────────────────────────────────────────────────

data class AutoCandidateStudent(
    val id: Int,
    val admissionNumber: String,
    val name: String,
    val phone: String,
    val courseName: String,
    val monthlyFee: Double,
    val symbol: String,
    val lastPaidDate: String,
    val next30dDueDate: String,
    val daysSinceLastPayment: Int,
    val lastLoginDate: String,
    val daysInactive: Int,
    val isExempt: Boolean,
    val hasApprovedConsent: Boolean
)
