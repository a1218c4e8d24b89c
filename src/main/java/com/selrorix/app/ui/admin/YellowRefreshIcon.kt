/*
 * Shows a refresh icon with a fixed light-yellow tint.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Refresh icon tinted light yellow, to contrast with a darker background than the green variant's.
 */
object YellowRefreshIcon {
  /**
   * Takes no click handler, so the hosting composable supplies the refresh action.
   */
  @Composable
  public fun invoke() {
    // The description "Refresh" is what accessibility services announce for this icon.
    Icon(
      imageVector = Icons.Filled.Refresh,
      contentDescription = "Refresh",
      tint = Color(0xFFFDE68A),
    )
  }
}
