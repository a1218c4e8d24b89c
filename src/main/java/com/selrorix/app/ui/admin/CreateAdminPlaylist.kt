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
    // optString yields an empty string, not null, when "message" is absent, so the default text
    // appears only when resp itself is null.
    val msg: String = resp?.optString("message") ?: "Playlist created!"
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    // Category is not cleared, so the next create dialog keeps the last chosen category.
    newPlTitle.value = ""
    newPlDesc.value = ""
    showCreateDialog.value = false
    // Refresh runs even when resp is null, so the list reloads after a failed create too.
    refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
}
