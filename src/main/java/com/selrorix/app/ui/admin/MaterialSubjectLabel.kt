/*
 * Supplies the fixed label text for a material's subject field.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object MaterialSubjectLabel {
    @Composable
    fun Content() {
        // This plain label carries no example hint or required-field marker.
        Text("Subject")
    }
}
