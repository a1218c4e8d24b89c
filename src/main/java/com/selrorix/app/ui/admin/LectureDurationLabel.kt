/*
 * Content emits one unstyled Text for a text field's label slot, at theme defaults.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LectureDurationLabel {
    @Composable
    fun Content() {
        // The duration hint is static label text, not parsed or enforced here.
        Text("Duration (45 mins)")
    }
}
