/*
 * Shows the fixed caption "Lesson Title *" using the default text style.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun LessonTitleLabel() {
    Text("Lesson Title *")
}
