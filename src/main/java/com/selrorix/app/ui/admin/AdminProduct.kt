/*
 * Holds one product, with separate INR and USD prices as doubles.
 */
package com.selrorix.app.ui.admin

data class AdminProduct(
    val id: Long,
    val title: String,
    val category: String,
    val priceInr: Double,
    val priceUsd: Double,
    val type: String,
    val stock: Int,
    val status: String,
)
