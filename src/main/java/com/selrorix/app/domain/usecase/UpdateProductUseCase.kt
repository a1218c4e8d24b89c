/*
 * Checks a product's title and its four prices, then hands the product and any new cover, gallery
 * and PDF files to the repository for update.
 */
package com.selrorix.app.domain.usecase

import android.net.Uri

import com.selrorix.app.data.model.Product
import com.selrorix.app.data.repository.ProductRepository

import javax.inject.Inject

class UpdateProductUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(
        product: Product,
        newCoverImageUri: Uri?,
        newGalleryUris: List<Uri>,
        newPdfUri: Uri?
    ): Result<Unit> {
        if (product.title.isBlank()) return Result.failure(Exception("Product title cannot be empty"))
        // Zero is allowed, but a single negative price in either currency rejects the whole update
        // before the repository is called.
        if (product.listPriceInr < 0 || product.salePriceInr < 0 || product.listPriceUsd < 0 || product.salePriceUsd < 0) {
            return Result.failure(Exception("Prices must be non-negative"))
        }
        return repository.updateProduct(product, newCoverImageUri, newGalleryUris, newPdfUri)
    }
}
