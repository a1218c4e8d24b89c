/*
 * Draws the content of the WhatsApp button: a 16 dp chat icon, a 6 dp gap and a bold 13 sp label.
 * FqStillHaveQuestionsCard calls it from inside the button with the button's RowScope, so the
 * three children line up side by side in that row.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object FaqWhatsAppLabel {
  /**
   * Icon and label of the WhatsApp button; the RowScope receiver is the button's content row.
   */
  @Composable
  operator fun invoke(rowScope: RowScope) {
    // A null description keeps the icon out of accessibility reading; the "WhatsApp" text beside
    // it carries the meaning.
    Icon(Icons.AutoMirrored.Filled.Chat, null, modifier = Modifier.size(16.dp))
    Spacer(modifier = Modifier.width(6.dp))
    Text("WhatsApp", fontSize = 13.sp, fontWeight = FontWeight.Companion.Bold)
  }
}
