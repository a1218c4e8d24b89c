/*
 * Supplies the fixed label text for a material's file URL or link field.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object MaterialFileUrlLabel {
    @Composable
    fun Content() {
        // The asterisk and slash are literal text in the label, not formatting.
        Text("File URL / Link *")
    }
}
