/*
 * Emits the broadcast section's title and a one-line explanation as two sibling Texts inside a
 * lazy list item.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

// Broadcast section header composable displaying title text and instructions.
object SendBroadcastHeading {
    @Composable
    fun LazyItemScope.Content() {
        // The title uses the app's amiriFamily font at 20.sp bold to stand out as a heading.
        Text(
            "📢 Send Broadcast & Zoom Link",
            fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily
        )
        // The subtitle's fixed tint and 11.sp size mark it as secondary to the title.
        Text("Sends to all students & tracks who clicks/joins the link", color = Color(0xFF0F3D2E), fontSize = 11.sp)
    }
}
