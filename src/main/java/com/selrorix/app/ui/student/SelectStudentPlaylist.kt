package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableState

/**
 * Requires a non-null selection. If the refreshed list no longer holds that id, the selection
 * becomes null.
 */
internal suspend fun selectStudentPlaylist(
    studentId: String,
    playlists: MutableState<List<StudentPlaylistItem>>,
    selectedPlaylist: MutableState<StudentPlaylistItem?>,
) {
    playlists.value = fetchStudentPlaylistsApi(studentId = studentId)
    // Point the selection at the refreshed copy of the same playlist
    selectedPlaylist.value = playlists.value.firstOrNull { it.id == selectedPlaylist.value!!.id }
}
