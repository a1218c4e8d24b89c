package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableState

/**
 * Raises the loading flag while the playlist list is fetched and replaced.
 */
internal suspend fun loadStudentPlaylists(
    studentId: String,
    isPlaylistsLoading: MutableState<Boolean>,
    playlists: MutableState<List<StudentPlaylistItem>>,
) {
    isPlaylistsLoading.value = true
    playlists.value = fetchStudentPlaylistsApi(studentId = studentId)
    isPlaylistsLoading.value = false
}
