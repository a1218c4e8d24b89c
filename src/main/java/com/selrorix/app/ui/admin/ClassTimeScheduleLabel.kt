/*
 * Renders the fixed text "Class Time / Schedule" with default Text styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ClassTimeScheduleLabel() {
    Text("Class Time / Schedule")
}
