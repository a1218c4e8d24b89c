package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ContactFullNamePlaceholder {
  @Composable
  operator fun invoke() {
    // This is placeholder text for the name field, shown only while the field is empty.
    Text("Your full name")
  }
}
