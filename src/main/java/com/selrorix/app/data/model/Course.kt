/*
 * Firestore model of a course. Stored snake_case fields map to Kotlin properties, and raw string
 * fields are parsed into enums when read. The month count is rendered as readable text, and the
 * record can be turned back into a field map for writes.
 */
package com.selrorix.app.data.model

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.ServerTimestamp
import java.util.Date

/**
 * Every parameter has a default, so Firestore can build the object without arguments. The id is
 * filled from the document ID, and the timestamps are set by the server when they are written as
 * null.
 */
data class Course(
    @DocumentId val id: String = "",
    var name: String = "",
    var category: String = "",
    var language: String = "ENGLISH",
    var method: String = "LIVE",
    var status: String = "DRAFT",
    @get:PropertyName("duration_months") @set:PropertyName("duration_months") var durationMonths: Int = 0,
    var description: String? = null,
    @get:PropertyName("meta_title") @set:PropertyName("meta_title") var metaTitle: String? = null,
    @get:PropertyName("meta_description") @set:PropertyName("meta_description") var metaDescription: String? = null,
    @get:PropertyName("cover_image") @set:PropertyName("cover_image") var coverImage: String? = null,
    @get:PropertyName("key_features") @set:PropertyName("key_features") var keyFeatures: List<String> = emptyList(),
    var downloads: List<Map<String, Any>> = emptyList(),
    @get:PropertyName("sort_order") @set:PropertyName("sort_order") var sortOrder: Int = 0,
    @get:PropertyName("is_featured") @set:PropertyName("is_featured") var isFeatured: Boolean = false,
    @get:PropertyName("created_at") @set:PropertyName("created_at") @ServerTimestamp var createdAt: Date? = null,
    @get:PropertyName("updated_at") @set:PropertyName("updated_at") @ServerTimestamp var updatedAt: Date? = null
) {
    /**
     * Each read re-parses the raw string, so assigning method, language or status changes these
     * values at once.
     */
    val courseMethod: CourseMethod get() = CourseMethod.fromString(method)
    val courseLanguage: CourseLanguage get() = CourseLanguage.fromString(language)
    val courseStatus: CourseStatus get() = CourseStatus.fromString(status)

    /**
     * Splits the months into years and a remainder: 14 gives "1 year 2 months", 12 gives "1 year"
     * and 1 gives "1 month". A zero or negative total adds no parts and falls back to "0 months".
     */
    val durationHuman: String get() {
        val y = durationMonths / 12
        val m = durationMonths % 12
        val parts = mutableListOf<String>()
        if (y > 0) parts.add("$y year${if (y > 1) "s" else ""}")
        if (m > 0) parts.add("$m month${if (m > 1) "s" else ""}")
        return parts.joinToString(" ").ifEmpty { "0 months" }
    }

    /**
     * Converted again on every access; entries with missing or wrongly typed values become
     * defaults instead of failing.
     */
    val courseDownloads: List<CourseDownload> get() = downloads.map { CourseDownload.fromMap(it) }

    /**
     * Keys repeat the PropertyName names. The id is left out because it is the document ID, not a
     * stored field.
     */
    fun toFirestoreMap(): Map<String, Any?> = mapOf(
        "name" to name,
        "category" to category,
        "language" to language,
        "method" to method,
        "status" to status,
        "duration_months" to durationMonths,
        "description" to description,
        "meta_title" to metaTitle,
        "meta_description" to metaDescription,
        "cover_image" to coverImage,
        "key_features" to keyFeatures,
        "downloads" to downloads,
        "sort_order" to sortOrder,
        "is_featured" to isFeatured,
        "created_at" to createdAt,
        "updated_at" to updatedAt
    )
}
