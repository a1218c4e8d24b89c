/*
 * Returns a composable lambda for a lazy list's item content, not UI drawn directly. For each
 * index it looks up that assignment in items and shows it in a rounded, light-bordered card. The
 * card's body comes from AssignmentCardContent, which gets the coroutine scope, context and shared
 * state holders. The index must be below items.size, or items[index] throws.
 */
package com.selrorix.app.ui.admin

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

// Item content for a lazy list of playlist assignments: one card per assignment.
internal fun AdminPlaylistItemContent(
    items: List<AdminPlaylistAssignment>,
    coroutineScope: CoroutineScope,
    playlist: AdminPlaylist,
    context: Context,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    Card(
        modifier = Modifier.Companion.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF8FAFC)),
        border = BorderStroke(0.5.dp, Color(0xFFE2E8F0))
    ) {
        // The same MutableState holders are passed on, not copies, so any change
        // AssignmentCardContent makes to isLoading, payload or selectedPlaylist is seen by whoever
        // owns them.
        AssignmentCardContent(
            item,
            coroutineScope,
            playlist,
            context,
            isLoading,
            payload,
            selectedPlaylist
        )
    }
}
