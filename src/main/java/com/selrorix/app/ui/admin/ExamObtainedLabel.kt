package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the obtained-marks field; no required asterisk is shown.
 */
internal val ExamObtainedLabel: @Composable () -> Unit = {
  Text(text = "Obtained")
}
