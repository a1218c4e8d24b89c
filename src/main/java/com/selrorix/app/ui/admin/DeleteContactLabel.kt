/*
 * Renders fixed delete text with an emoji at 11sp in a set red. invoke receives the button's
 * RowScope as an explicit argument.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Destructive-action label. The red colour sets it apart, and it is intentionally not bold, unlike
 * the other action labels.
 */
object DeleteContactLabel {
  @Composable
  public fun invoke(
    buttonScope: RowScope,
  ) {
    Text(
      text = "🗑️ Delete",
      color = Color(0xFFDC2626),
      fontSize = 11.sp,
    )
  }
}
