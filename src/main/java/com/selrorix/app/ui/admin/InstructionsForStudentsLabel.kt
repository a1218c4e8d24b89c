/*
 * Renders the fixed text "Instructions for Students" with default Text styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun InstructionsForStudentsLabel() {
    Text("Instructions for Students")
}
