/*
 * Holds one order: its statuses, total in its currency, shipping and tracking text, and its line
 * items.
 */
package com.selrorix.app.ui.customer

data class CustomerOrder(
    val id: Long,
    val orderNumber: String,
    val status: String,
    val paymentStatus: String,
    val totalAmount: Double,
    val currency: String,
    val trackingNumber: String,
    val shippingAddress: String,
    val createdAt: String,
    val items: List<CustomerOrderItem>
)
