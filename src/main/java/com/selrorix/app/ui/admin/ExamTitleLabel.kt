package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Trailing asterisk marks the exam title as required in this form.
 */
internal val ExamTitleLabel: @Composable () -> Unit = {
  Text(text = "Exam Title *")
}
