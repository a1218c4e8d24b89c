/*
 * An object whose invoke draws the fixed text "➕ Add Student Manually". The text is the same on
 * every call and takes no state, so it can be reused in any row.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Bold 11sp action label. It takes RowScope because it is button content.
 */
object AddStudentManuallyLabel {
  @Composable
  public fun invoke(
    buttonScope: RowScope,
  ) {
    Text(
      text = "➕ Add Student Manually",
      fontSize = 11.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
