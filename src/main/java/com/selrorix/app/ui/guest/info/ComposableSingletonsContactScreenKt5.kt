package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer

internal object ComposableSingletonsContactScreenKt5 : Function2<Composer, Int, Unit> {
  /**
   * The label is constant, so this body redraws only when the composer asks for it.
   */
  override fun invoke(composer: Composer, changed: Int) {
    // Nothing changed: reuse the previous composition
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The asterisk marks the field as required. The text is fixed, so any change here shows on
      // every render.
      Text("Full Name *")
    }
  }
}
