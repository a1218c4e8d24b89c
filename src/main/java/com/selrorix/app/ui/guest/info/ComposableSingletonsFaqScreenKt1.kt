package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsFaqScreenKt1 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The title size and weight are fixed here, so every place that shows this heading looks the
      // same.
      Text("Frequently Asked Questions", fontSize = 19.sp, fontWeight = FontWeight.Companion.Bold)
    }
  }
}
