package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the total-marks field; no required asterisk is shown.
 */
internal val AdminStudentDetailScreenLambda53: @Composable () -> Unit = {
  Text(text = "Total Marks")
}
