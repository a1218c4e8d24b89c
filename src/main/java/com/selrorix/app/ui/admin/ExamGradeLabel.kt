package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the grade field; no required asterisk is shown.
 */
internal val ExamGradeLabel: @Composable () -> Unit = {
  Text(text = "Grade")
}
