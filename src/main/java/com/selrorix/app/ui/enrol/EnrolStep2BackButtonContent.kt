/*
 * Shows a back-arrow icon button that calls the supplied onNavigateBack callback when tapped.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.runtime.Composable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton

class EnrolStep2BackButtonContent(private val onNavigateBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        // The auto-mirrored arrow flips in right-to-left layouts, and "Back" is the label that
        // accessibility services read out.
        IconButton(
            onClick = onNavigateBack,
            content = {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                )
            },
        )
    }
}
