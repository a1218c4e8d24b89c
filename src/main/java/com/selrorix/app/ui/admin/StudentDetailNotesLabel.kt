/*
 * Draws the fixed label "Notes" when the object is called as a composable.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailNotesLabel {

    @Composable
    operator fun invoke() {
        Text("Notes")
    }
}
