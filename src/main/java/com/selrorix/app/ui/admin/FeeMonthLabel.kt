package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Trailing asterisk marks the month field as required in this form.
 */
internal val FeeMonthLabel: @Composable () -> Unit = {
  Text(text = "Month *")
}
