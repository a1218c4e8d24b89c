/*
 * Draws the filled Refresh icon at its default size with one fixed tint. invoke takes no
 * arguments, so neither colour nor description can vary by caller; the clickable wrapper comes
 * from the caller.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Refresh icon tinted dark green. It exists beside a light-yellow variant, so pick this one by the
 * background colour.
 */
object GreenRefreshIcon {
  @Composable
  public fun invoke() {
    // The content description lets screen readers announce what the icon-only button does.
    Icon(
      imageVector = Icons.Filled.Refresh,
      contentDescription = "Refresh",
      tint = Color(0xFF0F3D2E),
    )
  }
}
