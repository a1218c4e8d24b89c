package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsContactScreenKt9 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The label names the field as optional, with no asterisk, unlike the name and email labels.
      Text("Phone / WhatsApp (Optional)")
    }
  }
}
