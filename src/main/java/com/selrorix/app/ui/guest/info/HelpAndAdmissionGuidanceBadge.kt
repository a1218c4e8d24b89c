/*
 * Draws the spaced gold caption inside the FAQ header's pill. FqHeroSearchHeader's Surface
 * supplies the pill's shape, fill and border; this only pads and styles the text.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object HelpAndAdmissionGuidanceBadge {
  @Composable
  operator fun invoke() {
    Text("HELP & ADMISSION GUIDANCE", modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp), color = FqGold, fontSize = 10.sp, fontWeight = FontWeight.Companion.Bold, letterSpacing = 1.sp)
  }
}
