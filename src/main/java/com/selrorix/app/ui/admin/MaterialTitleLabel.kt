/*
 * Supplies the fixed label text for a material's title field.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object MaterialTitleLabel {
    @Composable
    fun Content() {
        // The asterisk is literal label text, and this composable applies no validation.
        Text("Title *")
    }
}
