/*
 * Shows the fixed caption "Duration (minutes)" using the default text style.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun DurationMinutesLabel() {
    Text("Duration (minutes)")
}
