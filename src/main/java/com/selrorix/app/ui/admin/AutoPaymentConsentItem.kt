/*
 * Carries one consent record linking a student to an amount due and a promised payment date;
 * status, remarks and timestamps stay plain strings.
 */
package com.selrorix.app.ui.admin

data class AutoPaymentConsentItem(
    val id: Int,
    val studentId: Int,
    val admissionNumber: String,
    val studentName: String,
    val studentPhone: String,
    val daysSinceLastPayment: Int,
    val amountDue: Double,
    val symbol: String,
    val promisedPaymentDate: String,
    val consentStatement: String,
    val reasonNotes: String,
    val status: String,
    val adminRemarks: String,
    val createdAt: String
)
