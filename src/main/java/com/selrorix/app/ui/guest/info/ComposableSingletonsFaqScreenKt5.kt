package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer

internal object ComposableSingletonsFaqScreenKt5 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The icon is tinted with FqGold to match the badge colour. "Search" is read aloud by
      // accessibility services.
      Icon(Icons.Filled.Search, "Search", tint = FqGold)
    }
  }
}
