/*
 * Draws a 32dp tinted circle icon, showing a stop symbol while isPlaying is true and a play symbol
 * otherwise, so a caller can switch its look from one boolean.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun PlayStopIcon(isPlaying: Boolean) {
    Icon(
        imageVector = if (isPlaying) Icons.Default.StopCircle else Icons.Default.PlayCircle,
        contentDescription = "Play",
        tint = Color(0xFF0F5132),
        modifier = Modifier.size(32.dp)
    )
}
