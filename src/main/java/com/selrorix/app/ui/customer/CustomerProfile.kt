/*
 * Holds a customer's contact details, with the address split into city, state and pincode.
 */
package com.selrorix.app.ui.customer

data class CustomerProfile(
    val id: Long,
    val name: String,
    val email: String,
    val phone: String,
    val address: String,
    val city: String,
    val state: String,
    val pincode: String
)
