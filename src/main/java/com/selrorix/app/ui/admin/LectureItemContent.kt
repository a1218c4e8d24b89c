/*
 * Draws the lecture at a given index of a list as a full-width, rounded, light-filled card with a
 * thin grey border. The card's content is LectureCardContent, which receives the playlist,
 * context, coroutine scope and the shared loading, payload and selected-playlist states unchanged.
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

@Composable
fun LazyItemScope.LectureItemContent(
    lectures: List<AdminPlaylistLecture>,
    index: Int,
    scope: CoroutineScope,
    playlist: AdminPlaylist,
    context: Context,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>,
) {
    // The index must lie within lectures; an out-of-range index throws before the card is drawn.
    val lecture = lectures[index]
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = Color(0xFFF8FAFC),
            ),
        border = BorderStroke(0.5.dp, Color(0xFFE2E8F0)),
    ) {
        LectureCardContent(
            lecture,
            scope,
            playlist,
            context,
            isLoading,
            payload,
            selectedPlaylist,
        )
    }
}
