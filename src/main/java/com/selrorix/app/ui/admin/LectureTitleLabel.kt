/*
 * Content emits one plain Text for a field label, with no styling overrides of its own.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object LectureTitleLabel {
    @Composable
    fun Content() {
        // The example and asterisk are part of the label text itself, not separate styling.
        Text("Title * (e.g. Lesson 1 — Muqaddimah)")
    }
}
