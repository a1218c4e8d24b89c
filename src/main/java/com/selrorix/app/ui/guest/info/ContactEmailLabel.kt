package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ContactEmailLabel {
  @Composable
  operator fun invoke() {
    // The asterisk marks a required field, matching the full name label.
    Text("Email Address *")
  }
}
