/*
 * Holds one order line; totalPrice is stored separately, not computed from quantity.
 */
package com.selrorix.app.ui.admin

data class AdminOrderItem(
    val title: String,
    val type: String,
    val quantity: Int,
    val unitPrice: Double,
    val totalPrice: Double
)
