/*
 * Loads all products from the repository and orders them newest first by createdAt.
 */
package com.selrorix.app.domain.usecase

import com.selrorix.app.data.model.Product
import com.selrorix.app.data.repository.ProductRepository
import javax.inject.Inject

class GetProductsUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(): Result<List<Product>> {
        // A failure passes through map untouched; only a successful list is sorted.
        return repository.getProducts().map { products ->
            products.sortedByDescending { it.createdAt }
        }
    }
}
