/*
 * Holds a course edit form as one immutable snapshot, along with loading, saved and error flags
 * for the save; numeric inputs such as duration and sort order are kept as strings.
 */
package com.selrorix.app.ui.admin.courses

import android.net.Uri
import com.selrorix.app.data.model.Course

/**
 * Defaults describe an empty form: English, live, draft, zero duration and sort order, no cover
 * image and no existing course.
 */
data class CourseFormState(
    val id: String = "",
    val name: String = "",
    val category: String = "",
    val language: String = "ENGLISH",
    val method: String = "LIVE",
    val status: String = "DRAFT",
    val durationMonths: String = "0",
    val description: String = "",
    val metaTitle: String = "",
    val metaDescription: String = "",
    val coverImageUri: Uri? = null,
    val keyFeatures: List<String> = emptyList(),
    val downloads: List<DownloadFormItem> = emptyList(),
    val isFeatured: Boolean = false,
    val sortOrder: String = "0",
    val isLoading: Boolean = false,
    val isSaved: Boolean = false,
    val error: String? = null,
    val existingCourse: Course? = null
)
