/*
 * Click handler that toggles playback of one voice note. It first releases any existing player,
 * then either clears the shared playing id or builds a new MediaPlayer whose listeners later set
 * and clear that id.
 */
package com.selrorix.app.ui.common

import android.widget.Toast

internal class PlayVoiceNoteAction(private val playerRef: androidx.compose.runtime.MutableState<android.media.MediaPlayer?>, private val isPlaying: Boolean, private val context: android.content.Context, private val playingId: androidx.compose.runtime.MutableState<Long?>, private val vn: VoiceNoteRecord) : () -> Unit {
    override fun invoke() {
        try {
            // Release runs before either branch, so starting a note also stops whatever player was
            // held before.
            playerRef.value?.release()
            if (isPlaying) {
                playingId.value = null
            } else {
                val mp = android.media.MediaPlayer()
                mp.setDataSource(vn.audioUrl)
                mp.setOnPreparedListener(VoicePreparedListener(vn, mp, playingId))
                mp.setOnCompletionListener(VoiceCompletionListener(playingId))
                // prepareAsync returns at once; the id is set and playback starts only when
                // VoicePreparedListener fires.
                mp.prepareAsync()
                playerRef.value = mp
            }
        } catch (e: Exception) {
            Toast.makeText(context, "Playing audio...", Toast.LENGTH_SHORT).show()
        }
    }
}
