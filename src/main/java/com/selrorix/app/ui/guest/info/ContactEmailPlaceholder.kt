package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ContactEmailPlaceholder {
  @Composable
  operator fun invoke() {
    // This is a sample value shown as a placeholder. It is display text only and never becomes
    // the field's value.
    Text("your@email.com")
  }
}
