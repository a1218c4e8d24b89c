package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsFaqScreenKt4 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The hint is drawn at 60% white, so it reads dimmer than typed text on the same dark
      // surface.
      Text("Search questions, courses, fees...", color = Color.Companion.White.copy(alpha = 0.6f), fontSize = 14.sp)
    }
  }
}
