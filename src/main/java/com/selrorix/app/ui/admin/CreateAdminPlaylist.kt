package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject

internal suspend fun createAdminPlaylist(
    context: Context,
    newPlTitle: MutableState<String>,
    newPlCategory: MutableState<String>,
    newPlDesc: MutableState<String>,
    showCreateDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>
) {
    val title = newPlTitle.value
    val category = newPlCategory.value
    val desc = newPlDesc.value
    val resp: JSONObject? = createAdminPlaylistApi(title, category, desc)
    if (resp == null) {
        Toast.makeText(context, "Failed to create playlist", Toast.LENGTH_SHORT).show()
        return
    }
    // optString yields an empty string, not null, when "message" is absent, so the default text
    // is not reached once resp is known to be non-null.
    val msg: String = resp?.optString("message") ?: "Playlist created!"
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    // Category is not cleared, so the next create dialog keeps the last chosen category.
    newPlTitle.value = ""
    newPlDesc.value = ""
    showCreateDialog.value = false
    // Refresh runs only after the create request has returned a response.
    refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
}
