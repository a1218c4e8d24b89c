/*
 * Holds one catalog product as a Firestore document, with prices in INR and USD, media links,
 * stock counts and SEO fields. Firestore builds it from a document through the default-valued
 * constructor and the snake_case property names, and fills the id from the document key. The type,
 * language and status stay plain strings and become enums only when a helper asks. toFirestoreMap
 * writes the same field names back, so reads and writes agree.
 */
package com.selrorix.app.data.model

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also generates the no-argument constructor that
 * Firestore object mapping needs. The get/set PropertyName pairs sit on var properties so that
 * both reading and writing use the stored snake_case name. Properties without an annotation keep
 * their Kotlin name as the field name.
 */
data class Product(
    @DocumentId
    val id: String = "",
    val title: String = "",
    val slug: String = "",
    val type: String = "BOOK",
    val category: String = "",
    val subject: String = "",
    val language: String = "ENGLISH",
    val status: String = "DRAFT",
    
    @get:PropertyName("list_price_inr")
    @set:PropertyName("list_price_inr")
    var listPriceInr: Double = 0.0,
    
    @get:PropertyName("sale_price_inr")
    @set:PropertyName("sale_price_inr")
    var salePriceInr: Double = 0.0,
    
    @get:PropertyName("discount_inr")
    @set:PropertyName("discount_inr")
    var discountInr: Double = 0.0,
    
    @get:PropertyName("list_price_usd")
    @set:PropertyName("list_price_usd")
    var listPriceUsd: Double = 0.0,
    
    @get:PropertyName("sale_price_usd")
    @set:PropertyName("sale_price_usd")
    var salePriceUsd: Double = 0.0,
    
    @get:PropertyName("discount_usd")
    @set:PropertyName("discount_usd")
    var discountUsd: Double = 0.0,
    
    @get:PropertyName("cover_image")
    @set:PropertyName("cover_image")
    var coverImage: String? = null,
    
    val gallery: List<String> = emptyList(),
    
    @get:PropertyName("key_features")
    @set:PropertyName("key_features")
    var keyFeatures: List<String> = emptyList(),
    
    val description: String? = null,
    
    @get:PropertyName("pdf_file")
    @set:PropertyName("pdf_file")
    var pdfFile: String? = null,
    
    @get:PropertyName("youtube_url")
    @set:PropertyName("youtube_url")
    var youtubeUrl: String? = null,
    
    @get:PropertyName("stock_quantity")
    @set:PropertyName("stock_quantity")
    var stockQuantity: Int = 0,
    
    @get:PropertyName("stock_alert_qty")
    @set:PropertyName("stock_alert_qty")
    var stockAlertQty: Int = 0,
    
    @get:PropertyName("meta_title")
    @set:PropertyName("meta_title")
    var metaTitle: String? = null,
    
    @get:PropertyName("meta_description")
    @set:PropertyName("meta_description")
    var metaDescription: String? = null,
    
    @get:PropertyName("is_featured")
    @set:PropertyName("is_featured")
    var isFeatured: Boolean = false,
    
    @get:PropertyName("sort_order")
    @set:PropertyName("sort_order")
    var sortOrder: Int = 0,
    
    @get:PropertyName("views_count")
    @set:PropertyName("views_count")
    var viewsCount: Int = 0,
    
    @get:PropertyName("sales_count")
    @set:PropertyName("sales_count")
    var salesCount: Int = 0,
    
    @ServerTimestamp
    @get:PropertyName("created_at")
    @set:PropertyName("created_at")
    var createdAt: Date? = null,
    
    @ServerTimestamp
    @get:PropertyName("updated_at")
    @set:PropertyName("updated_at")
    var updatedAt: Date? = null
) {
    // Helper to get enums
    fun getProductType(): ProductType = ProductType.fromString(type)
    // The language string is parsed on each call, not cached, so a changed field is seen at once.
    fun getProductLanguage(): ProductLanguage = ProductLanguage.fromString(language)
    // Status, like type and language, is stored as text, and the enum is derived from it only
    // here.
    fun getProductStatus(): ProductStatus = ProductStatus.fromString(status)
    
    // Helper to calculate discount percentage
    fun getDiscountPercentageInr(): Int {
        // The guard avoids dividing by a zero list price. The stored discount, not list minus
        // sale, is used, and toInt truncates: 99.9 off 300.0 gives 33.3, returned as 33.
        return if (listPriceInr > 0) {
            ((discountInr / listPriceInr) * 100).toInt()
        } else 0
    }
    
    // The USD figure is computed on its own and can differ from the INR percentage if the two
    // currencies' discounts are not kept in step.
    fun getDiscountPercentageUsd(): Int {
        // A list price of zero or less yields 0 rather than a negative or infinite percentage.
        return if (listPriceUsd > 0) {
            ((discountUsd / listPriceUsd) * 100).toInt()
        } else 0
    }
    
    // Helper to check if in stock
    fun isInStock(): Boolean = stockQuantity > 0
    
    // Helper to check if low stock
    fun isLowStock(): Boolean = stockQuantity <= stockAlertQty && stockQuantity > 0
    
    // The label comes from whichever enum value the type string parses to.
    fun getTypeLabel(): String = getProductType().label
    // The label is read from the parsed status on each call.
    fun getStatusLabel(): String = getProductStatus().label
    
    // Helper to get cover image URL
    fun getCoverImageUrl(): String? {
        // The stored value is returned unchanged and can be null when no cover is set.
        return coverImage
    }
    
    // Helper to convert to Map for Firestore
    fun toFirestoreMap(): Map<String, Any?> {
        // The keys repeat the PropertyName values exactly. The id is left out because it is the
        // document key, not a stored field.
        return mapOf(
            "title" to title,
            "slug" to slug,
            "type" to type,
            "category" to category,
            "subject" to subject,
            "language" to language,
            "status" to status,
            "list_price_inr" to listPriceInr,
            "sale_price_inr" to salePriceInr,
            "discount_inr" to discountInr,
            "list_price_usd" to listPriceUsd,
            "sale_price_usd" to salePriceUsd,
            "discount_usd" to discountUsd,
            "cover_image" to coverImage,
            "gallery" to gallery,
            "key_features" to keyFeatures,
            "description" to description,
            "pdf_file" to pdfFile,
            "youtube_url" to youtubeUrl,
            "stock_quantity" to stockQuantity,
            "stock_alert_qty" to stockAlertQty,
            "meta_title" to metaTitle,
            "meta_description" to metaDescription,
            "is_featured" to isFeatured,
            "sort_order" to sortOrder,
            "views_count" to viewsCount,
            "sales_count" to salesCount,
            "created_at" to createdAt,
            "updated_at" to updatedAt
        )
    }
}
