/*
 * Carries the UPI payment details shown alongside a payment QR code.
 */
package com.selrorix.app.ui.student

/**
 * Defaults allow a no-argument instance.
 */
data class StudentQrPaymentInfo(
    val qrImageUrl: String = "",
    val upiId: String = "exampleacademy@upi",
    val accountHolder: String = "Example Academy Online",
    val bankNote: String = "Scan this QR code with any UPI app and upload your payment screenshot below."
)
