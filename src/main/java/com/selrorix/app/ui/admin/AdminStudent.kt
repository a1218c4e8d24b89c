/*
 * Immutable record of one student's profile, program, fee, portal access and attendance data, with
 * data-class equality and copy() and no logic of its own.
 */
package com.selrorix.app.ui.admin

/**
 * Defaults are fixed literals, so portalLabel, programTypeLabel and symbol never follow
 * portalState, programType or feeCurrency; callers changing one must set the other.
 */
data class AdminStudent(
    val id: Long,
    val admissionNumber: String,
    val name: String,
    val initials: String = "DH",
    val avatarColor: String = "#15803d",
    val email: String,
    val phone: String,
    val whatsapp: String = "",
    val programType: String,
    val programTypeLabel: String = "Alim",
    val courseId: Long? = null,
    val courseName: String,
    val yearLevel: String = "",
    val status: String,
    val portalState: String = "full",
    val portalLabel: String = "Full Access",
    val monthlyFee: Double = 0.0,
    val feeCurrency: String = "INR",
    val symbol: String = "₹",
    val manualEntry: Boolean = false,
    val feeStatus: String,
    val attendancePct: Int,
    val createdAt: String,
)
