/*
 * Renders a fixed bold label as button content inside a RowScope.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Bold 11sp label for the button that both resolves an item and sends the reply.
 */
object MarkResolvedAndReplyLabel {
  /**
   * invoke is not marked operator, so callers name it explicitly, and the RowScope arrives as an
   * ordinary argument rather than as a receiver.
   */
  @Composable
  public fun invoke(
    buttonScope: RowScope,
  ) {
    Text(
      text = "✅ Mark Resolved & Reply",
      fontSize = 11.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
