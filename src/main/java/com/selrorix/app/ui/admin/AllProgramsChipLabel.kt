/*
 * Renders a fixed 11sp chip caption; it takes no state, so the enclosing chip handles selection
 * and clicks.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object AllProgramsChipLabel {
  @Composable
  public fun invoke() {
    // 11sp filter label for the option with no program restriction.
    Text(text = "All Programs", fontSize = 11.sp)
  }
}
