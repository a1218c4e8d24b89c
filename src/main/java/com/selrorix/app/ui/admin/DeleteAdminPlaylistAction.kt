/*
 * Deletes one admin playlist when invoked as a function, toasts the result, then reloads the
 * playlist list through the shared Compose state.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteAdminPlaylistAction(
    private val scope: CoroutineScope,
    private val playlist: AdminPlaylist,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val payload: MutableState<AdminPlaylistsPayload?>,
    private val selectedPlaylist: MutableState<AdminPlaylist?>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            val res = deleteAdminPlaylistApi(playlist.id)
            // The fallback text shows only when the delete call returns null.
            Toast.makeText(context, res?.optString("message") ?: "Playlist deleted", Toast.LENGTH_SHORT).show()
            // Reload runs after the delete call returns, whatever its result.
            refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
        }
    }
}
