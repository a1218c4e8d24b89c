/*
 * Passes a product status toggle, given its id and current status, straight to the repository and
 * returns its Result unchanged.
 */
package com.selrorix.app.domain.usecase

import com.selrorix.app.data.repository.ProductRepository

import javax.inject.Inject

class ToggleStatusUseCase @Inject constructor(
    private val repository: ProductRepository
) {
    suspend operator fun invoke(id: String, currentStatus: String): Result<Unit> {
        return repository.toggleStatus(id, currentStatus)
    }
}
