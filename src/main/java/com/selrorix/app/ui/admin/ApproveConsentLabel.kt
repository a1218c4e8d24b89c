/*
 * Renders the approve-consent button text, emoji included, as a fixed bold 11sp label. Callers
 * pass their RowScope as an ordinary argument rather than as a receiver.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Button label content, which runs inside the button's RowScope. Its bold 11sp styling matches the
 * other action buttons.
 */
object ApproveConsentLabel {
  @Composable
  public fun invoke(
    buttonScope: RowScope,
  ) {
    Text(
      text = "✅ Approve Consent",
      fontSize = 11.sp,
      fontWeight = FontWeight.Bold,
    )
  }
}
