/*
 * Fetches one product by id straight from the repository and returns its Result unchanged, with no
 * validation or mapping.
 */
package com.selrorix.app.domain.usecase

import com.selrorix.app.data.model.Product
import com.selrorix.app.data.repository.ProductRepository
import javax.inject.Inject

class GetProductUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(id: String): Result<Product> {
        return repository.getProduct(id)
    }
}
