/*
 * Shows the fixed caption "Lesson Notes / Arabic Text (Optional)" with default styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun LessonNotesLabel() {
    Text("Lesson Notes / Arabic Text (Optional)")
}
