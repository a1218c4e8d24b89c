/*
 * Holds one fee entry as read-only values, keeping the Float amount beside its preformatted string
 * form.
 */
package com.selrorix.app.ui.student

/**
 * Only paidAt, paymentMethod and transactionRef are nullable, so readers must handle null there.
 */
data class FeeRecord(
    val id:               Long,
    val month:            String,
    val amount:           Float,
    val formattedAmount:  String,
    val currency:         String,
    val symbol:           String,
    val status:           String,
    val statusLabel:      String,
    val dueDate:          String,
    val paidAt:           String?,
    val paymentMethod:    String?,
    val transactionRef:   String?
)
