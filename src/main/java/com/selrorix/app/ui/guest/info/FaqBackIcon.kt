/*
 * Draws the back arrow in the FAQ top bar. The auto-mirrored vector flips in right-to-left
 * layouts, and screen readers announce it as "Back".
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object FaqBackIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
  }
}
