/*
 * Shows the given language string as plain text when invoked.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class LangText(private val lang: String) {
    @Composable
    operator fun invoke() {
        Text(lang)
    }
}
