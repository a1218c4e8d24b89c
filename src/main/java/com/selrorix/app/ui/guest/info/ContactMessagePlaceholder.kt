package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Placeholder of the message text field.
 */
internal object ContactMessagePlaceholder {
    /**
     * Used as the message field's placeholder slot.
     */
    @Composable
    operator fun invoke() {
        // Shown only while the message field is empty.
        Text(text = "Write your message here... the more detail you give, the better we can assist you InshaAllah.")
    }
}
