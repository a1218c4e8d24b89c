package com.selrorix.app.ui.admin.products

import com.selrorix.app.data.model.Product

/**
 * A null type or status filter shows every product.
 */
data class ProductListState(
    val products: List<Product> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val searchQuery: String = "",
    val selectedTypeFilter: String? = null,
    val selectedStatusFilter: String? = null
)
