/*
 * Adds a lecture to the selected playlist through a suspending API call, shows the outcome in a
 * toast, and on success clears part of the form, closes the dialog and reloads the playlists.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun addAdminPlaylistLecture(
    context: Context,
    newLecDuration: MutableState<String>,
    selectedPlaylist: MutableState<AdminPlaylist?>,
    newLecTitle: MutableState<String>,
    newLecUrl: MutableState<String>,
    newLecNotes: MutableState<String>,
    showAddLectureDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>
) {
    // A blank or non-numeric duration falls back to 20, so "45" sends 45 and "abc" sends 20.
    val dur = newLecDuration.value.toIntOrNull() ?: 20
    // A playlist must be selected before this runs, or the !! throws.
    val json = addAdminLectureApi(
        playlistId = selectedPlaylist.value!!.id,
        title = newLecTitle.value, 
        youtubeUrl = newLecUrl.value, 
        duration = dur, 
        notes = newLecNotes.value
    )
    // If the response is null the call did not succeed; the input is kept and the dialog stays open.
    if (json == null) {
        Toast.makeText(context, "Could not add lecture", Toast.LENGTH_SHORT).show()
        return
    }
    Toast.makeText(context, json?.optString("message") ?: "Lecture added!", Toast.LENGTH_SHORT).show()
    // Only title and URL are reset; notes and duration keep their values for the next entry.
    newLecTitle.value = ""; newLecUrl.value = ""; showAddLectureDialog.value = false
    // Reloads the playlist data into payload so the new lecture appears.
    refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
}
