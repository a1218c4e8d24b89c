/*
 * Renders the FAQ top bar title, bold at 19 sp, matching ContactUsTitle's size and weight.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object FaqTitle {
  @Composable
  operator fun invoke() {
    Text("Frequently Asked Questions", fontSize = 19.sp, fontWeight = FontWeight.Companion.Bold)
  }
}
