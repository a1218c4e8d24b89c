/*
 * Holds summary order counts and the total spent in one currency.
 */
package com.selrorix.app.ui.customer

data class CustomerStats(
    val totalOrders: Int,
    val activeOrders: Int,
    val totalSpent: Double,
    val currency: String
)
