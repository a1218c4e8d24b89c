package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Trailing asterisk marks the message field as required in this form.
 */
internal val NoticeMessageLabel: @Composable () -> Unit = {
  Text(text = "Message *")
}
