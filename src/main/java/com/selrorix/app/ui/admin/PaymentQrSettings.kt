/*
 * Immutable UPI payment details; each field has a default, so construction needs no arguments.
 */
package com.selrorix.app.ui.admin

data class PaymentQrSettings(
    val qrImageUrl: String = "",
    val upiId: String = "sampleacademy@upi",
    val accountHolder: String = "Sample Academy Online",
    val bankNote: String = "Scan this QR code with any UPI app and upload your payment screenshot below.",
    val updatedAt: String = ""
)
