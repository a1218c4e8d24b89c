/*
 * Shows the search field's hint in 60% white, fainter than typed text, which the field colours set
 * to full white.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object FaqSearchPlaceholder {
  @Composable
  operator fun invoke() {
    Text("Search questions, courses, fees...", color = Color.Companion.White.copy(alpha = 0.6f), fontSize = 14.sp)
  }
}
