/*
 * Renders the given title as a single bold text line.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class DialogTitleContent(
  val title: String,
) {
  @Composable
  operator fun invoke() {
    run {
      // 16.dp times 1 has value 16f, so the font size comes out as 16.sp.
      Text(text = title, fontSize = (16.dp * 1).value.sp, fontWeight = FontWeight.Companion.Bold)
    }
  }
}
