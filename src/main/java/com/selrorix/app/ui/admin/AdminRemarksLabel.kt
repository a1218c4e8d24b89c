/*
 * Renders the fixed text "Admin Remarks / Receipt Note" with default Text styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun AdminRemarksLabel() {
    Text("Admin Remarks / Receipt Note")
}
