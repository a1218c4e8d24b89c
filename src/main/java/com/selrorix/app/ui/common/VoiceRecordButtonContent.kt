/*
 * Draws the inside of the voice dialog's record button: an icon, a small gap and a white label
 * placed in the caller's RowScope. Both the icon and the label are chosen from the shared
 * isRecording state, so they switch between Stop and Mic together whenever that state changes.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Content of the record/stop button in the voice recitation dialog. */
internal class VoiceRecordButtonContent(
    val isRecording: MutableState<Boolean>
)

/**
 * Takes the RowScope as a parameter so the holder can be invoked from a Row or button content
 * lambda; the with block places the children in that scope.
 */
@Composable
internal operator fun VoiceRecordButtonContent.invoke(scope: RowScope) {
    with(scope) {
        // contentDescription is null, so screen readers rely on the text label beside the icon.
        Icon(
            if (isRecording.value) Icons.Default.Stop else Icons.Default.Mic,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
        Spacer(Modifier.width(6.dp))
        Text(
            if (isRecording.value) "Stop Recording" else "Record Audio",
            color = Color.White,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
