/*
 * Immutable value for one lecture entry, with isShared as a plain Boolean flag.
 */
package com.selrorix.app.ui.admin

data class AdminStudentLectureItem(
    val id: Long,
    val title: String,
    val subject: String,
    val videoUrl: String,
    val duration: String,
    val isShared: Boolean
)
