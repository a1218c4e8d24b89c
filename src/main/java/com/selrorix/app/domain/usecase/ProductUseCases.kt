/*
 * Groups the six product use cases into one value, so callers can take them as a single
 * dependency.
 */
package com.selrorix.app.domain.usecase

data class ProductUseCases(
    val getProducts: GetProductsUseCase,
    val getProduct: GetProductUseCase,
    val createProduct: CreateProductUseCase,
    val updateProduct: UpdateProductUseCase,
    val deleteProduct: DeleteProductUseCase,
    val toggleStatus: ToggleStatusUseCase
)
