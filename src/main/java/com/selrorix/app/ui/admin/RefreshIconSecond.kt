/*
 * Draws the filled Refresh icon, described as "Refresh" for accessibility, with a hard-coded ARGB
 * tint instead of the ambient content color.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RefreshIconSecond() {
    Icon(Icons.Default.Refresh, "Refresh", tint = Color(0xFF0F3D2E))
}
