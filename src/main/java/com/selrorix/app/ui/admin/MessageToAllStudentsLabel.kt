/*
 * Renders the fixed text "Message to All Students" with default Text styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun MessageToAllStudentsLabel() {
    Text("Message to All Students")
}
