package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Back-navigation arrow icon.
 */
internal object ContactBackIcon {
    /**
     * Called through invoke from a composable slot.
     */
    @Composable
    operator fun invoke() {
        // AutoMirrored flips the arrow in right-to-left layouts; "Back" is the label screen
        // readers announce.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }
}
