package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ContactFullNameLabel {
  /**
   * The label is constant, so this body redraws only when the composer asks for it.
   */
  @Composable
  operator fun invoke() {
    // The asterisk marks the field as required. The text is fixed, so any change here shows on
    // every render.
    Text("Full Name *")
  }
}
