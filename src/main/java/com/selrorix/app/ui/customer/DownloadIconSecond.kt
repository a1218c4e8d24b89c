/*
 * Draws the same filled download icon as DownloadIcon, with every argument identical, as a
 * separate composable.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Second download icon instance.
 */
@Composable
internal fun DownloadIconSecond() {
    // A null description leaves screen readers nothing to announce here.
    Icon(Icons.Filled.Download, contentDescription = null)
}
