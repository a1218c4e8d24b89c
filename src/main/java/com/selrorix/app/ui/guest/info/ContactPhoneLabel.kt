package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ContactPhoneLabel {
  @Composable
  operator fun invoke() {
    // The label names the field as optional, with no asterisk, unlike the name and email labels.
    Text("Phone / WhatsApp (Optional)")
  }
}
