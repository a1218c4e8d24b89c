package com.selrorix.app.ui.enrol

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class DialogTitleContent(
  val title: String,
) : Function2<Composer, Int, Unit> {
  @Composable
  public override fun invoke(`$composer`: Composer, `$changed`: Int) {
    // Two-argument content uses the 0b1011 mask, with no scope parameter to check.
    if (`$changed` and 0b1011 != 0b0010 || !`$composer`.skipping) {
      // 16.dp times 1 has value 16, so the title is drawn at 16.sp.
      Text(text = title, fontSize = (16.dp * 1).value.sp, fontWeight = FontWeight.Companion.Bold)
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
