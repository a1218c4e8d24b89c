package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsContactScreenKt8 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // This is a sample value shown as a placeholder. It is display text only and never becomes
      // the field's value.
      Text("your@email.com")
    }
  }
}
