/*
 * Drives the admin product screens through three observable states: the inventory list, the edit
 * form and the currently loaded product. Each public action launches a coroutine in viewModelScope
 * that sets a loading flag, calls the repository or a use case, and folds the Result back into
 * state. Loading a product fills the form and keeps the fetched Product as existingProduct, so a
 * later save carries over its stored assets and counters. Saving builds a Product from the form
 * strings, hands it to the create or update use case with any picked file URIs, and refreshes the
 * list on success.
 */
package com.selrorix.app.ui.admin.products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selrorix.app.data.model.Product
import com.selrorix.app.data.repository.ProductRepository
import com.selrorix.app.domain.usecase.CreateProductUseCase
import com.selrorix.app.domain.usecase.UpdateProductUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel managing the state of Admin product inventory.
 * Supports fetching, filter and search state, and editing/creating lifecycles.
 */
@HiltViewModel
class ProductViewModel @Inject constructor(
    private val repository: ProductRepository,
    private val createProductUseCase: CreateProductUseCase,
    private val updateProductUseCase: UpdateProductUseCase
) : ViewModel() {

    /**
     * List screen state; replaced only through copy() inside update, so concurrent writers never
     * lose each other's fields.
     */
    private val _listState = MutableStateFlow(ProductListState())
    val listState: StateFlow<ProductListState> = _listState.asStateFlow()

    /**
     * Form state holds raw strings for numeric fields, which are parsed only when a Product is
     * built.
     */
    private val _formState = MutableStateFlow(ProductFormState())
    val formState: StateFlow<ProductFormState> = _formState.asStateFlow()

    /**
     * Null until loadProduct succeeds, and not cleared by resetFormState.
     */
    private val _detailState = MutableStateFlow<Product?>(null)
    val detailState: StateFlow<Product?> = _detailState.asStateFlow()

    /**
     * The list starts loading as soon as the ViewModel is created, before any screen calls
     * loadProducts.
     */
    init {
        loadProducts()
    }

    /**
     * Load all products into the list state.
     */
    fun loadProducts() {
        viewModelScope.launch {
            _listState.update { it.copy(isLoading = true, error = null) }
            // The repository reports failure through its Result, while the catch below handles
            // exceptions thrown outside it; both paths clear isLoading.
            try {
                repository.getProducts().onSuccess { products ->
                    _listState.update { state ->
                        state.copy(
                            products = products,
                            isLoading = false
                        )
                    }
                }.onFailure { err ->
                    _listState.update { it.copy(isLoading = false, error = err.message) }
                }
            } catch (e: Exception) {
                // Exception.message may be null, so error can end up null even though the load
                // failed.
                _listState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /**
     * Load a specific product by ID to populate the edit form.
     */
    fun loadProduct(id: String) {
        viewModelScope.launch {
            // isLoading also covers populating the edit form.
            _formState.update { it.copy(isLoading = true, error = null) }
            try {
                // Fields not copied here, such as picked upload URIs and isSaved, keep whatever
                // values the form held before.
                repository.getProduct(id).onSuccess { product ->
                    _detailState.value = product
                    // Numbers become strings for editing, so a price of 499.0 shows as "499.0",
                    // and missing optional text becomes an empty string.
                    _formState.update {
                        it.copy(
                            id = product.id,
                            title = product.title,
                            type = product.type,
                            category = product.category,
                            subject = product.subject,
                            language = product.language,
                            status = product.status,
                            listPriceInr = product.listPriceInr.toString(),
                            salePriceInr = product.salePriceInr.toString(),
                            listPriceUsd = product.listPriceUsd.toString(),
                            salePriceUsd = product.salePriceUsd.toString(),
                            youtubeUrl = product.youtubeUrl ?: "",
                            description = product.description ?: "",
                            keyFeatures = product.keyFeatures,
                            stockQuantity = product.stockQuantity.toString(),
                            stockAlertQty = product.stockAlertQty.toString(),
                            isFeatured = product.isFeatured,
                            sortOrder = product.sortOrder.toString(),
                            metaTitle = product.metaTitle ?: "",
                            metaDescription = product.metaDescription ?: "",
                            isLoading = false,
                            existingProduct = product
                        )
                    }
                }.onFailure { err ->
                    _formState.update { it.copy(isLoading = false, error = err.message) }
                }
            } catch (e: Exception) {
                _formState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /**
     * Functions mapping UI changes to state.
     */
    fun updateSearchQuery(query: String) {
        // Only stores the query; no reload or filtering is triggered here.
        _listState.update { it.copy(searchQuery = query) }
    }

    fun setTypeFilter(type: String?) {
        _listState.update { it.copy(selectedTypeFilter = type) }
    }

    fun setStatusFilter(status: String?) {
        _listState.update { it.copy(selectedStatusFilter = status) }
    }

    /**
     * MutableStateFlow.update may call the lambda more than once under contention, so it must only
     * compute a new state from its argument.
     */
    fun updateFormField(update: (ProductFormState) -> ProductFormState) {
        _formState.update(update)
    }

    /**
     * Replaces the whole form, dropping existingProduct, isSaved and any error, so a following
     * save behaves as a new product.
     */
    fun resetFormState() {
        _formState.value = ProductFormState()
    }

    /**
     * Create new product with file uploads.
     */
    fun createProduct() {
        viewModelScope.launch {
            _formState.update { it.copy(isLoading = true, error = null) }
            try {
                // The snapshot is taken after isLoading is set, so any edit made after this
                // point is not part of the submitted product or its upload URIs.
                val state = _formState.value
                // isBlank also rejects a title made only of spaces; the loading flag is cleared
                // before returning so the form is usable again.
                if (state.title.isBlank()) {
                    _formState.update { it.copy(isLoading = false, error = "Title is required") }
                    return@launch
                }

                // Reads the form state again rather than the snapshot above; no suspension point
                // lies between the two reads.
                val newProduct = mapStateToProduct()

                // The use case also refuses negative prices before anything is uploaded.
                createProductUseCase(
                    product = newProduct,
                    coverImageUri = state.coverImageUri,
                    galleryUris = state.galleryUris,
                    pdfUri = state.pdfUri
                ).onSuccess {
                    // isSaved is the signal the form screen can watch for completion; it stays
                    // true until the form is reset or replaced.
                    _formState.update { it.copy(isLoading = false, isSaved = true) }
                    // Starts a separate coroutine, so the list refresh is not awaited before this
                    // one finishes.
                    loadProducts()
                }.onFailure { err ->
                    _formState.update { it.copy(isLoading = false, error = err.message) }
                }
            } catch (e: Exception) {
                _formState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /**
     * Update existing product with newly uploaded assets.
     */
    fun updateProduct() {
        viewModelScope.launch {
            _formState.update { it.copy(isLoading = true, error = null) }
            try {
                val state = _formState.value
                // Same blank-title guard as createProduct.
                if (state.title.isBlank()) {
                    _formState.update { it.copy(isLoading = false, error = "Title is required") }
                    return@launch
                }

                // existingProduct from loadProduct supplies the stored cover, gallery, PDF,
                // counters and createdAt, while the new URIs below are passed separately.
                val updatedProduct = mapStateToProduct()

                updateProductUseCase(
                    product = updatedProduct,
                    newCoverImageUri = state.coverImageUri,
                    newGalleryUris = state.galleryUris,
                    newPdfUri = state.pdfUri
                ).onSuccess {
                    _formState.update { it.copy(isLoading = false, isSaved = true) }
                    loadProducts()
                }.onFailure { err ->
                    _formState.update { it.copy(isLoading = false, error = err.message) }
                }
            } catch (e: Exception) {
                _formState.update { it.copy(isLoading = false, error = e.message) }
            }
        }
    }

    /**
     * The list shows loading until the reload started below finishes.
     */
    fun deleteProduct(id: String) {
        viewModelScope.launch {
            _listState.update { it.copy(isLoading = true) }
            // Runs before the reload, so the refreshed list reflects the deletion once the
            // repository call returns.
            repository.deleteProduct(id)
            loadProducts()
        }
    }

    fun toggleProductStatus(id: String, currentStatus: String) {
        viewModelScope.launch {
            // currentStatus is passed to the repository as given; the list is reloaded afterward
            // to show the result.
            repository.toggleStatus(id, currentStatus)
            loadProducts()
        }
    }

    /**
     * Converts form strings to a Product, falling back to defaults for text that does not parse.
     */
    private fun mapStateToProduct(): Product {
        val s = _formState.value
        val priceInr = s.listPriceInr.toDoubleOrNull() ?: 0.0
        val saleInr = s.salePriceInr.toDoubleOrNull() ?: 0.0
        val priceUsd = s.listPriceUsd.toDoubleOrNull() ?: 0.0
        val saleUsd = s.salePriceUsd.toDoubleOrNull() ?: 0.0

        // Discounts are list minus sale, clamped at zero: 499 and 399 give 100.0, while 399 and
        // 499 give 0.0. An unparsable stock alert quantity becomes 5, and updatedAt is always
        // null. Without existingProduct, which is the case for a new product, the cover and PDF
        // are null, the gallery is empty, the counts are 0 and createdAt is null.
        return Product(
            id = s.id,
            title = s.title,
            type = s.type,
            category = s.category,
            subject = s.subject,
            language = s.language,
            status = s.status,
            listPriceInr = priceInr,
            salePriceInr = saleInr,
            discountInr = maxOf(0.0, priceInr - saleInr),
            listPriceUsd = priceUsd,
            salePriceUsd = saleUsd,
            discountUsd = maxOf(0.0, priceUsd - saleUsd),
            coverImage = s.existingProduct?.coverImage,
            gallery = s.existingProduct?.gallery ?: emptyList(),
            keyFeatures = s.keyFeatures,
            description = s.description,
            pdfFile = s.existingProduct?.pdfFile,
            youtubeUrl = s.youtubeUrl,
            stockQuantity = s.stockQuantity.toIntOrNull() ?: 0,
            stockAlertQty = s.stockAlertQty.toIntOrNull() ?: 5,
            metaTitle = s.metaTitle,
            metaDescription = s.metaDescription,
            isFeatured = s.isFeatured,
            sortOrder = s.sortOrder.toIntOrNull() ?: 0,
            viewsCount = s.existingProduct?.viewsCount ?: 0,
            salesCount = s.existingProduct?.salesCount ?: 0,
            createdAt = s.existingProduct?.createdAt,
            updatedAt = null
        )
    }
}
