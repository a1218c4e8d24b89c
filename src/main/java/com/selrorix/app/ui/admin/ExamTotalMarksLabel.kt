package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the total-marks field; no required asterisk is shown.
 */
internal val ExamTotalMarksLabel: @Composable () -> Unit = {
  Text(text = "Total Marks")
}
