/*
 * Draws the filled Close Material icon with no tint argument, so Icon falls back to the current
 * content color.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun CloseIcon() {
    Icon(Icons.Default.Close, contentDescription = "Close")
}
