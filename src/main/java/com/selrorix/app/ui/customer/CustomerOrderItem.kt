/*
 * Holds one line of an order; only downloadUrl may be null.
 */
package com.selrorix.app.ui.customer

data class CustomerOrderItem(
    val title: String,
    val type: String,
    val quantity: Int,
    val unitPrice: Double,
    val totalPrice: Double,
    val downloadUrl: String?
)
