/*
 * Customer record with contact and location details, an order count and a Double spending total.
 */
package com.selrorix.app.ui.admin

data class AdminCustomer(
    val id: Long,
    val name: String,
    val email: String,
    val phone: String,
    val city: String,
    val state: String,
    val totalOrders: Int,
    val totalSpent: Double,
    val createdAt: String
)
