/*
 * Immutable record of one playlist's progress: lecture counts, percentage, status text, update
 * time and a certificate-issued flag.
 */
package com.selrorix.app.ui.admin

data class AdminStudentPlaylistItem(
    val id: Long,
    val playlistId: Long,
    val title: String,
    val bookName: String,
    val completedLectures: Int,
    val totalLectures: Int,
    val progressPercent: Double,
    val status: String,
    val updatedAt: String,
    val certificateIssued: Boolean,
)
