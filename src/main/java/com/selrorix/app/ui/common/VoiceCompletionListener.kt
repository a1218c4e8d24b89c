/*
 * Clears the shared playing id when playback ends, so no note stays marked as playing.
 */
package com.selrorix.app.ui.common

import android.media.MediaPlayer

internal class VoiceCompletionListener(private val playingId: androidx.compose.runtime.MutableState<Long?>) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(p0: MediaPlayer?) {
        playingId.value = null
    }
}
