package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * Back arrow for the contact screen's top bar, tinted white. Pressing it only calls onBack; the
 * composer and changed arguments are never read.
 */
private class ContactScreenBackButton(
    private val onBack: () -> Unit,
) : Function2<Composer?, Int, kotlin.Unit> {
    @Composable
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // onBack is handed to IconButton as-is, so every tap calls it once.
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                "Back",
                tint = Color.White
            )
        }
    }
}
