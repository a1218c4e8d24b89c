/*
 * A no-argument callback that launches a coroutine in the given scope to delete one lecture from a
 * playlist, toast the outcome, then reload the shared playlist state.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteLectureLauncher(
    private val scope: CoroutineScope,
    private val playlist: AdminPlaylist,
    private val lecture: AdminPlaylistLecture,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val payload: MutableState<AdminPlaylistsPayload?>,
    private val selectedPlaylist: MutableState<AdminPlaylist?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val r = deleteAdminLectureApi(playlist.id, lecture.id)
            // The default text appears only when the call yields null; the refresh below runs
            // either way.
            val msg = r?.optString("message") ?: "Lecture removed"
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            // Reload the playlists so the removed lecture disappears from the desk
            refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
        }
    }
}
