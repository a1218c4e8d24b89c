/*
 * Shows one contact-form option string as a default-styled Text.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class CtContactFormOptionText(
    private val option: String,
) {
    @Composable
    operator fun invoke() {
        Text(option)
    }
}
