/*
 * Immutable value holder for one submission record; feeId is the only nullable field, and every
 * other value is required.
 */
package com.selrorix.app.ui.student

data class StudentQrSubmissionItem(
    val id: Long,
    val feeId: Long?,
    val month: String,
    val amount: Double,
    val symbol: String,
    val utrNumber: String,
    val screenshotUrl: String,
    val status: String,
    val adminRemarks: String,
    val createdAt: String
)
