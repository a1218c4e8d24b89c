package com.selrorix.app.ui.student

/**
 * Reloads the playlists and selects the refreshed copy of the playlist with selectedId. If the
 * refreshed list no longer holds that id, the selection becomes null.
 */
internal suspend fun loadPlaylist(
    studentId: String,
    selectedId: Long,
    playlists: (List<StudentPlaylistItem>) -> Unit,
    selectedPlaylist: (StudentPlaylistItem?) -> Unit,
) {
    val refreshed = fetchStudentPlaylistsApi(studentId = studentId)
    playlists(refreshed)
    // Point the selection at the refreshed copy of the same playlist
    selectedPlaylist(refreshed.firstOrNull { it.id == selectedId })
}
