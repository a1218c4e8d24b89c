/*
 * Draws a small bold white NEW tag with no background of its own, so it depends on the surface the
 * caller places it on for contrast.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Badge composable displaying "NEW" text.
object NewBadge {
    @Composable
    fun Content() {
        // The tight 5.dp by 1.dp padding and 9.sp text keep the tag compact beside other content.
        Text(
            "NEW", modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
            color = Color.White, fontSize = 9.sp, fontWeight = FontWeight.Bold
        )
    }
}
