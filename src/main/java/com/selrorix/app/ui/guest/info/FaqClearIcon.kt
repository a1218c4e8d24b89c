/*
 * Draws the cross in the FAQ search field's trailing slot. It is tinted white at 70% opacity to
 * show against the gradient header.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object FaqClearIcon {
  @Composable
  operator fun invoke() {
    Icon(Icons.Filled.Clear, "Clear", tint = Color.Companion.White.copy(alpha = 0.7f))
  }
}
