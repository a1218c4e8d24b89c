/*
 * Shows the Refresh icon with a fixed tint in place of the inherited content color, labeled
 * Refresh for accessibility services through its contentDescription.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Tinted refresh icon.
object RefreshIconTintedFour {
    @Composable
    fun Content() {
        Icon(
            Icons.Default.Refresh,
            contentDescription = "Refresh",
            tint = Color(0xFF0F3D2E)
        )
    }
}
