/*
 * Draws the inside of the voice dialog's send button: a dark Send icon, a gap and a label placed
 * in the caller's RowScope. The label names the recipient from senderRole and switches to a
 * sending message while isUploading is true.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Content of the send button in the voice recitation dialog. */
internal class VoiceSendButtonContent(
    val senderRole: String,
    val isUploading: MutableState<Boolean>
)

@Composable
internal operator fun VoiceSendButtonContent.invoke(scope: RowScope) {
    with(scope) {
        Icon(Icons.Default.Send, null, modifier = Modifier.size(15.dp), tint = Color(0xFF0A1628))
        Spacer(Modifier.width(6.dp))
        // Only the exact string "admin" maps to Student; any other value, such as "Admin", shows
        // Ustadh.
        val recipientLabel = if (senderRole == "admin") "Student" else "Ustadh"
        // Reading isUploading.value here makes the label recompose as soon as the upload flag
        // changes.
        Text(
            if (isUploading.value) "Sending..." else "Send to $recipientLabel",
            color = Color(0xFF0A1628),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
