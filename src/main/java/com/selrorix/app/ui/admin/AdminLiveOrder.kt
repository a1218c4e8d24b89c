/*
 * Holds one order record with customer contact, status strings, total in a named currency,
 * tracking number and line items.
 */
package com.selrorix.app.ui.admin

data class AdminLiveOrder(
    val id: Long,
    val orderNumber: String,
    val customerName: String,
    val customerPhone: String,
    val status: String,
    val paymentStatus: String,
    val totalAmount: Double,
    val currency: String,
    val trackingNumber: String,
    val createdAt: String,
    val itemsCount: Int,
    val items: List<AdminOrderItem>
)
