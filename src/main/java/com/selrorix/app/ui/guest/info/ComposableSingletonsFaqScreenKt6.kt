package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsFaqScreenKt6 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The clear icon uses 70% white, a little brighter than the 60% hint, so it stands out from
      // the placeholder.
      Icon(Icons.Filled.Clear, "Clear", tint = Color.Companion.White.copy(alpha = 0.7f))
    }
  }
}
