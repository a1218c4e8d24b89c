/*
 * Draws a button that clears the certificate number by passing an empty string to the change
 * callback, and shows it only while the number is non-empty.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class CfClearButton(
    private val certificateNumber: String,
    private val onNumberChange: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        if (certificateNumber.isNotEmpty()) {
            IconButton(
                onClick = { onNumberChange("") },
                content = { CertificateClearIcon() }
            )
        }
    }
}
