/*
 * Renders fixed button text at theme defaults; invoke takes the caller's RowScope as a plain
 * argument rather than as a receiver.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Plain button label for closing. It carries no size or weight overrides.
 */
object CloseLabel {
  @Composable
  public fun invoke(
    buttonScope: RowScope,
  ) {
    Text(text = "Close")
  }
}
