/*
 * Holds one playlist as shown to a student: its lecture counts, progress, free and locked flags,
 * and its lectures and materials.
 */
package com.selrorix.app.ui.student

/**
 * progressPercent is stored as given and is not computed here from completedLectures and
 * totalLectures.
 */
data class StudentPlaylistItem(
    val id: Long,
    val title: String,
    val bookName: String,
    val shortDescription: String,
    val coverImageUrl: String,
    val totalLectures: Int,
    val completedLectures: Int,
    val progressPercent: Float,
    val status: String,
    val isFree: Boolean = false,
    val isLocked: Boolean = false,
    val lockedReason: String = "",
    val lectures: List<StudentLectureItem>,
    val materials: List<StudentMaterialItem>
)
