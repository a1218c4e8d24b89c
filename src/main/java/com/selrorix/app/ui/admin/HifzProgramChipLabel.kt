/*
 * Renders a fixed 11sp chip caption with no state; selection and clicks belong to the chip around
 * it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

object HifzProgramChipLabel {
  @Composable
  public fun invoke() {
    // 11sp filter label with an emoji prefix, unlike its sibling labels.
    Text(text = "📘 Hifz Students", fontSize = 11.sp)
  }
}
