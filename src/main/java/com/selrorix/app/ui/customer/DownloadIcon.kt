/*
 * Shows the filled download icon with no accessibility label, so it reads as decorative.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Download icon.
 */
@Composable
internal fun DownloadIcon() {
    // Tint and size come from Icon's defaults.
    Icon(Icons.Filled.Download, contentDescription = null)
}
