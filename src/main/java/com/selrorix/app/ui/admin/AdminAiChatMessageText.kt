/*
 * Renders a system-style chat message as one small gray line with a gear prefix.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AdminAiChatMessageText(msg: AdminAiChatMessage) {
    // No bubble or background is drawn, only light padding.
    Text(
        text = "⚙️ ${msg.content}",
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
        color = Color.Gray,
        fontSize = 10.sp
    )
}
