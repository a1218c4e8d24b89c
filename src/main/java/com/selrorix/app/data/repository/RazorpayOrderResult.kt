/*
 * Holds an order's id, amount, currency and key id as one immutable value.
 */
package com.selrorix.app.data.repository

data class RazorpayOrderResult(
    val orderId: String,
    val amount: Int,
    val currency: String,
    val keyId: String
)
