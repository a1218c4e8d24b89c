/*
 * Shows the drawer's meta summary as a single line of small, medium-weight, nearly opaque white
 * text.
 */
package com.selrorix.app.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ShellDrawerMetaText(private val metaSummary: String) {
    @Composable
    operator fun invoke() {
        // maxLines 1 with Ellipsis cuts long summaries at the end with an ellipsis. Padding is
        // 10.dp on each side and 6.dp above and below.
        Text(
            text = metaSummary,
            color = Color.White.copy(alpha = 0.92f),
            fontSize = 11.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
        )
    }
}
