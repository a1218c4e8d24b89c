/*
 * Rejects a product with a blank title or any negative price, then passes it to the repository's
 * create call with its optional cover, gallery and PDF Uris. Failures come back as Result values
 * and are not thrown.
 */
package com.selrorix.app.domain.usecase

import android.net.Uri
import com.selrorix.app.data.model.Product
import com.selrorix.app.data.repository.ProductRepository
import javax.inject.Inject

/**
 * Create a new product with validation. Image upload is optional.
 */
class CreateProductUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(
        product: Product,
        coverImageUri: Uri? = null,
        galleryUris: List<Uri>? = null,
        pdfUri: Uri? = null
    ): Result<String> {
        if (product.title.isBlank()) {
            return Result.failure(Exception("Product title cannot be empty"))
        }
        // Zero passes; a single negative among the INR and USD list and sale prices fails the
        // whole product.
        if (product.listPriceInr < 0 || product.salePriceInr < 0 ||
            product.listPriceUsd < 0 || product.salePriceUsd < 0
        ) {
            return Result.failure(Exception("Prices must be non-negative"))
        }
        // A null gallery becomes an empty list before the call.
        return repository.createProduct(
            product = product,
            coverImageUri = coverImageUri,
            galleryUris = galleryUris.orEmpty(),
            pdfUri = pdfUri
        )
    }
}
