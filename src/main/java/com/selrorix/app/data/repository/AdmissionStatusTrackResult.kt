package com.selrorix.app.data.repository

// ───────────────────── Result type for Admission Status ─────────────────────

data class AdmissionStatusTrackResult(
    val admissionId: String,
    val admissionNumber: String,
    val name: String,
    val email: String,
    val mobile: String,
    val courseName: String,
    val courseDuration: String?,
    val status: String,
    val statusLabel: String,
    val statusDescription: String,
    val paymentStatus: String,
    val paymentGateway: String,
    val paymentAmount: Double,
    val paymentCurrency: String,
    val paidAt: String?,
    val createdAt: String?,
    val isApproved: Boolean,
    val isPaid: Boolean
)
