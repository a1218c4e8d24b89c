package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Trailing asterisk marks the title field as required in this form.
 */
internal val NoticeTitleLabel: @Composable () -> Unit = {
  Text(text = "Title *")
}
