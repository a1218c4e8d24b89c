/*
 * Payment gateway options with display labels.
 */
package com.selrorix.app.data.model

enum class PaymentGateway(val label: String) {
    RAZORPAY("Razorpay"),
    PAYPAL("PayPal"),
    NONE("None");

    companion object {
        /**
         * Matches names ignoring case, so "Razorpay" and "paypal" resolve; anything else is NONE.
         */
        fun fromString(value: String): PaymentGateway =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: NONE
    }
}
