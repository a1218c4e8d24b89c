/*
 * Renders the fixed text "Official UPI ID" with default Text styling.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun OfficialUpiIdLabel() {
    Text("Official UPI ID")
}
