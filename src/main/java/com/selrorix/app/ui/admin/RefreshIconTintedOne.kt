/*
 * Renders the Refresh icon with an explicit tint that ignores the surrounding content color, and a
 * contentDescription so accessibility services can announce it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Tinted refresh icon.
object RefreshIconTintedOne {
    @Composable
    fun Content() {
        Icon(
            Icons.Default.Refresh,
            contentDescription = "Refresh",
            tint = Color(0xFF0F3D2E)
        )
    }
}
