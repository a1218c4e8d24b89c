/*
 * Holds one review; its creation time is a plain string.
 */
package com.selrorix.app.ui.admin

data class AdminReview(
    val id: Long,
    val name: String,
    val rating: Int,
    val review: String,
    val courseName: String,
    val status: String,
    val isFeatured: Boolean,
    val createdAt: String,
)
