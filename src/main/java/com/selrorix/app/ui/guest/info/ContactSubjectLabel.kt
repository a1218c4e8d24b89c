package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label of the subject text field.
 */
internal object ContactSubjectLabel {
    /**
     * Used as a text field label slot.
     */
    @Composable
    operator fun invoke() {
        // The asterisk marks the field as required.
        Text(text = "Subject *")
    }
}
