/*
 * Passes a product id to the repository's delete call and returns that Result unchanged, with no
 * checks here.
 */
package com.selrorix.app.domain.usecase

import com.selrorix.app.data.repository.ProductRepository
import javax.inject.Inject

class DeleteProductUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(id: String): Result<Unit> {
        return repository.deleteProduct(id)
    }
}
