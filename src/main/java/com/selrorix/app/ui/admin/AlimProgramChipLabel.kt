/*
 * Renders one fixed filter-chip caption at 11sp; it holds no state, so the chip around it decides
 * selection.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object AlimProgramChipLabel {
  @Composable
  public fun invoke() {
    // 11sp filter label, keeping the slash-separated wording as it is.
    Text(text = "Alim / Alima", fontSize = 11.sp)
  }
}
