/*
 * Immutable state for the third enrolment step: admission identifiers, processing and outcome
 * flags, and checkout fields for each gateway, which default to empty strings or zero.
 */
package com.selrorix.app.ui.enrol

data class EnrolStep3State(
    val admissionId: String = "",
    val admissionNumber: String = "",
    val isProcessing: Boolean = false,
    val paymentSuccess: Boolean = false,
    val paymentError: String? = null,
    val paymentId: String = "",
    val laravelCheckoutUrl: String = "",
    val razorpayOrderId: String = "",
    val razorpayKeyId: String = "",
    val razorpayAmount: Int = 0,
    val paypalOrderId: String = "",
    val paypalApprovalUrl: String = ""
)
