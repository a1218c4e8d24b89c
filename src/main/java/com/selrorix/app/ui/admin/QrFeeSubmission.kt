/*
 * Immutable record of a student's QR fee payment with UTR, screenshot, status and remarks; only
 * feeId is nullable, and no field has a default.
 */
package com.selrorix.app.ui.admin

data class QrFeeSubmission(
    val id: Long,
    val studentId: Long,
    val feeId: Long?,
    val admissionNumber: String,
    val studentName: String,
    val month: String,
    val amount: Double,
    val currency: String,
    val symbol: String,
    val utrNumber: String,
    val screenshotUrl: String,
    val notes: String,
    val status: String,
    val adminRemarks: String,
    val createdAt: String,
    val verifiedAt: String
)
