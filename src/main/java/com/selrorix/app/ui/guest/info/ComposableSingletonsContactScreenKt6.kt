package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsContactScreenKt6 : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // This is placeholder text for the name field, shown only while the field is empty.
      Text("Your full name")
    }
  }
}
