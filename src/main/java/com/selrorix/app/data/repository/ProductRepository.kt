/*
 * Defines the product catalogue operations: listing and fetching, creation and update with a cover
 * image, gallery images and a PDF, deletion, status toggling, category and subject lists, and
 * image upload or file deletion by path. Every operation suspends and returns a Result.
 */
package com.selrorix.app.data.repository

import android.net.Uri
import com.selrorix.app.data.model.Product

interface ProductRepository {
    suspend fun getProducts(): Result<List<Product>>
    suspend fun getProduct(id: String): Result<Product>
    suspend fun createProduct(product: Product, coverImageUri: Uri?, galleryUris: List<Uri>, pdfUri: Uri?): Result<String>
    suspend fun updateProduct(product: Product, newCoverImageUri: Uri?, newGalleryUris: List<Uri>, newPdfUri: Uri?): Result<Unit>
    suspend fun deleteProduct(id: String): Result<Unit>
    suspend fun toggleStatus(id: String, currentStatus: String): Result<Unit>
    suspend fun getCategories(): Result<List<String>>
    suspend fun getSubjects(): Result<List<String>>
    suspend fun uploadImage(uri: Uri, path: String): Result<String>
    suspend fun deleteFile(path: String): Result<Unit>
}
