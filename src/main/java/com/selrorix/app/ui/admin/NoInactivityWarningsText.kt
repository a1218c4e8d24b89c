/*
 * Draws one fixed grey message as a lazy-list item when no inactivity warnings are listed.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Empty-state row for a lazy list. The 75-90 day range exists only as wording here; nothing in
 * this file computes or checks it.
 */
object NoInactivityWarningsText {
  /**
   * invoke is not an operator and takes the LazyItemScope as a plain argument, so callers inside
   * items { } pass that scope explicitly.
   */
  @Composable
  public fun invoke(
    itemScope: LazyItemScope,
  ) {
    // Grey 13sp text with 20dp padding, styled to match the other empty-state rows.
    Text(
      text = "No students are approaching 75-90 days of login inactivity.",
      modifier = Modifier.padding(20.dp),
      color = Color(0xFF888888),
      fontSize = 13.sp,
    )
  }
}
