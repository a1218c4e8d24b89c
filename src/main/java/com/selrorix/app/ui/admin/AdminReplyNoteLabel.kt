/*
 * Callers draw this caption by calling invoke on the object from composable code.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Fixed label text with no styling, so the host's style applies.
 */
object AdminReplyNoteLabel {
  @Composable
  public fun invoke() {
    Text(text = "Admin Reply / Note")
  }
}
