/*
 * Shows a back-arrow icon button; invoking the instance emits it in composition, and each tap goes
 * straight to the onBack callback given at construction.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

class ThemeBackButton(private val onBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        // onBack runs on every tap with no guard.
        IconButton(
            onClick = onBack,
            content = { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
        )
    }
}
