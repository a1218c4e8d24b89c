/*
 * Holds one admin playlist with its lectures and assignments; both lists default to empty, so
 * totalLectures is a separately stored count.
 */
package com.selrorix.app.ui.admin

data class AdminPlaylist(
    val id: Long,
    val title: String,
    val description: String,
    val category: String,
    val status: String,
    val totalLectures: Int,
    val createdAt: String,
    val lectures: List<AdminPlaylistLecture> = emptyList(),
    val assignments: List<AdminPlaylistAssignment> = emptyList()
)
