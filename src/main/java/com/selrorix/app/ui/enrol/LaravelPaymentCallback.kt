package com.selrorix.app.ui.enrol

/** Result of a Laravel checkout (success or cancel), emitted through MobilePaymentBridge. */
data class LaravelPaymentCallback(
    val status: String,
    val admissionId: String,
    val admissionNumber: String,
    val gateway: String,
    val paymentId: String,
    val orderId: String
)
