/*
 * Renders one chat message as a vertical stack of sender label, message body and timestamp, with
 * isMe choosing the label text and every color. The column draws no background of its own, so the
 * white body text used for the student's own messages depends on whatever container wraps it.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Called like a function from a composable scope; it holds no state beyond the two constructor
 * values.
 */
internal class ChatMessageBubble(
    private val isMe: Boolean,
    private val msg: ChatMessageItem
) {
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(12.dp)) {
            Text(
                text = if (isMe) "You" else "Ustadh / Academic Desk",
                color = Color(if (isMe) 0xFFE5C46D else 0xFF0D9488),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = msg.message,
                color = if (isMe) Color.White else MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp
            )
            Spacer(modifier = Modifier.height(4.dp))
            // fillMaxWidth gives the text the whole column width so that TextAlign.End can push
            // the timestamp to the right edge; createdAt is shown exactly as stored, with no
            // formatting.
            Text(
                text = msg.createdAt,
                color = if (isMe) Color.White.copy(alpha = 0.7f) else MaterialTheme.colorScheme.outline,
                fontSize = 9.sp,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.End
            )
        }
    }
}
