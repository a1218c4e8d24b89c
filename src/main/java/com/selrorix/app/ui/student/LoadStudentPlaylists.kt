/*
 * Fetches a student's playlist items into playlists, setting isPlaylistsLoading true before the
 * request and false after it.
 */
package com.selrorix.app.ui.student

internal suspend fun loadPlaylists(
    studentId: String,
    isPlaylistsLoading: (Boolean) -> Unit,
    playlists: (List<StudentPlaylistItem>) -> Unit,
) {
    isPlaylistsLoading(true)
    playlists(fetchStudentPlaylistsApi(studentId = studentId))
    isPlaylistsLoading(false)
}
