/*
 * Immutable admission record with payment fields; only rejectionReason is optional and defaults to
 * null when omitted.
 */
package com.selrorix.app.ui.admin

data class AdminAdmission(
    val id: Long,
    val name: String,
    val email: String,
    val mobile: String,
    val admissionNumber: String,
    val status: String,
    val paymentStatus: String,
    val paymentAmount: Double,
    val courseName: String,
    val createdAt: String,
    val rejectionReason: String? = null
)
