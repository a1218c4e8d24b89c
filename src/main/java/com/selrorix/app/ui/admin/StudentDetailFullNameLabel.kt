/*
 * Draws "Full Name *". The asterisk is only part of the text, and nothing here enforces it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object StudentDetailFullNameLabel {

    @Composable
    operator fun invoke() {
        Text("Full Name *")
    }
}
