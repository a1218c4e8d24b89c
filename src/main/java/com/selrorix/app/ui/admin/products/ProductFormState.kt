/*
 * Holds, as one immutable value, every field of an admin product form, along with loading, saved
 * and error flags and an optional existing product.
 */
package com.selrorix.app.ui.admin.products

import android.net.Uri
import com.selrorix.app.data.model.Product

/**
 * Prices, stock amounts and sort order are kept as Strings, so they must be parsed before use;
 * each change is made by copy(), and existingProduct defaults to null.
 */
data class ProductFormState(
    val id: String = "",
    val title: String = "",
    val type: String = "BOOK",
    val category: String = "",
    val subject: String = "",
    val language: String = "ENGLISH",
    val status: String = "DRAFT",
    val listPriceInr: String = "",
    val salePriceInr: String = "",
    val listPriceUsd: String = "",
    val salePriceUsd: String = "",
    val coverImageUri: Uri? = null,
    val galleryUris: List<Uri> = emptyList(),
    val pdfUri: Uri? = null,
    val youtubeUrl: String = "",
    val description: String = "",
    val keyFeatures: List<String> = emptyList(),
    val stockQuantity: String = "0",
    val stockAlertQty: String = "5",
    val isFeatured: Boolean = false,
    val sortOrder: String = "0",
    val metaTitle: String = "",
    val metaDescription: String = "",
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val error: String? = null,
    val existingProduct: Product? = null
)
