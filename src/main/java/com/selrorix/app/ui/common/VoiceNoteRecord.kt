/*
 * Holds one recitation voice note from the voice-notes list and draws its list row. Playback state
 * comes from the caller through two MutableState holders: the id of the note now playing, and the
 * player. All rows share these holders, so at most one row matches the playing id. A tap is handed
 * to PlayVoiceNoteAction together with that state and the context.
 */
package com.selrorix.app.ui.common

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight

/** One recitation voice note, as the voice-notes API lists it. */
data class VoiceNoteRecord(
    val id: Long,
    val studentName: String,
    val admissionNumber: String,
    val sender: String,
    val topic: String,
    val durationSec: Int,
    val audioUrl: String,
    val notes: String,
    val createdAt: String,
)

/** One voice note in the list: who sent it, its topic and length, and play or stop. */
@Composable
internal fun VoiceRecitationItemContent(v: VoiceNoteRecord, playingId: MutableState<Long?>, playerRef: MutableState<MediaPlayer?>, context: Context) {
    /**
     * A row counts as playing only when its id equals the shared playingId.
     */
    val isPlaying = playingId.value == v.id
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = PlayVoiceNoteAction(playerRef, isPlaying, context, playingId, v)) { PlayStopIcon(isPlaying) }
        Column {
            // Notes whose sender is "admin" are labelled Ustadh; all others show the student's
            // name.
            Text("${if (v.sender == "admin") "Ustadh" else v.studentName} • ${v.topic}", fontWeight = FontWeight.Bold)
            // The notes text is added only when not blank, giving for example "45s • <createdAt> •
            // <notes>".
            Text("${v.durationSec}s • ${v.createdAt}" + if (v.notes.isNotBlank()) " • ${v.notes}" else "")
        }
    }
}
