/*
 * Content emits one unstyled Text, suited to a text field's label slot, taking the theme defaults.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object AttendanceDateLabel {
    @Composable
    fun Content() {
        // The date format is only shown as a hint, and nothing here parses input.
        Text("Date (YYYY-MM-DD)")
    }
}
