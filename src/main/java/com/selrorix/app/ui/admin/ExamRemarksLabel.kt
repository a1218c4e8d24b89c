package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the remarks field; no required asterisk is shown.
 */
internal val ExamRemarksLabel: @Composable () -> Unit = {
  Text(text = "Teacher Remarks")
}
