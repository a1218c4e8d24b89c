package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Postal code label for address entry.
 */
@Composable
internal fun PostalPinCodeLabel() {
    // Fixed English text with no parameters, so every call site shows the same label.
    Text("Postal PIN Code")
}
