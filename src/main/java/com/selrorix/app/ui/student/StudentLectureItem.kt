/*
 * Describes one lecture: its video link, sort position and completion flag, with isLocked
 * defaulting to false.
 */
package com.selrorix.app.ui.student

data class StudentLectureItem(
    val id: Long,
    val title: String,
    val slug: String,
    val youtubeUrl: String,
    val youtubeVideoId: String,
    val description: String,
    val sortOrder: Int,
    val isCompleted: Boolean,
    val isLocked: Boolean = false
)
