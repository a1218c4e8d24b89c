/*
 * Shows a count as small, bold white label text, so 12 becomes "12 Items".
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun ItemCountLabel(animatedCount: Int) {
    // The number is printed exactly as received; this composable does not animate it.
    Text(
        text = "$animatedCount Items",
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        color = Color.White,
        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
    )
}
