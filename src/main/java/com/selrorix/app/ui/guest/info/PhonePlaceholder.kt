package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Phone number text.
 */
internal object PhonePlaceholder {
    /**
     * Called through invoke from a composable slot.
     */
    @Composable
    operator fun invoke() {
        // Same number as phonePlaceholder in the certificate singletons.
        Text(text = "+91 0000000000")
    }
}
