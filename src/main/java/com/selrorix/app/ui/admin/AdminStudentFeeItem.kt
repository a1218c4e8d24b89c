/*
 * Immutable record of one monthly fee entry, with its amount, currency, status and payment
 * details.
 */
package com.selrorix.app.ui.admin

/**
 * Every field except id, monthYear and amount is a non-null String, including dueDate and paidAt.
 */
data class AdminStudentFeeItem(
    val id: Long,
    val month: String,
    val monthYear: Int,
    val amount: Double,
    val currency: String,
    val symbol: String,
    val status: String,
    val dueDate: String,
    val paidAt: String,
    val paymentMethod: String,
    val transactionRef: String,
    val notes: String
)
