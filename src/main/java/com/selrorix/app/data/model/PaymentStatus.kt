/*
 * Payment states, each with a display label and a colour value stored as a Long.
 */
package com.selrorix.app.data.model

enum class PaymentStatus(val label: String, val colorHex: Long) {
    PENDING("Pending", 0xFFF59E0B),
    PAID("Paid", 0xFF10B981),
    FAILED("Failed", 0xFFEF4444);

    companion object {
        /**
         * Unknown or empty text is read as PENDING instead of raising an error.
         */
        fun fromString(value: String): PaymentStatus =
            entries.find { it.name.equals(value, ignoreCase = true) } ?: PENDING
    }
}
