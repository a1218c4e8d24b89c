/*
 * Groups playlists with course and student options; each list defaults to empty.
 */
package com.selrorix.app.ui.admin

data class AdminPlaylistsPayload(
    val playlists: List<AdminPlaylist> = emptyList(),
    val courses: List<AdminCourseOption> = emptyList(),
    val students: List<AdminStudentOption> = emptyList(),
)
