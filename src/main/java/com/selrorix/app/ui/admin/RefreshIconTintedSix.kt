/*
 * Shows the Refresh icon with a hard-coded tint rather than the inherited content color, plus a
 * Refresh contentDescription that accessibility services can announce.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Tinted refresh icon.
object RefreshIconTintedSix {
    @Composable
    fun Content() {
        Icon(
            Icons.Default.Refresh,
            contentDescription = "Refresh",
            tint = Color(0xFF0F3D2E)
        )
    }
}
