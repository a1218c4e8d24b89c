package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the subject field; carries no required asterisk here.
 */
internal val ExamSubjectLabel: @Composable () -> Unit = {
  Text(text = "Subject")
}
