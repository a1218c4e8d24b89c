/*
 * Shows a fixed caption string as 11sp text through a private composable wrapper class.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

private class BulkStudentMessageLabel(
    private val lbl: String,
) {
    @Composable
    fun Content() {
        Text(text = lbl, fontSize = 11.sp)
    }
}
