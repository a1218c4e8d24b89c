/*
 * Runs once the player has prepared its source: it marks this note as the one playing, then starts
 * the player it was given.
 */
package com.selrorix.app.ui.common

import android.media.MediaPlayer
import androidx.compose.runtime.MutableState

internal class VoicePreparedListener(
    private val vn: VoiceNoteRecord,
    private val player: MediaPlayer,
    private val playingId: MutableState<Long?>
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        playingId.value = vn.id
        player.start()
    }
}
