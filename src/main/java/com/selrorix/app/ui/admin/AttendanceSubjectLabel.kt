package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label content for an optional subject field; nothing marks it required, unlike the starred
 * labels.
 */
internal val AttendanceSubjectLabel: @Composable () -> Unit = {
  Text(text = "Subject (Optional)")
}
