package com.selrorix.app.ui.guest

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The fixed white tint overrides the inherited content color, so the arrow stays white on any
 * surface; "Back" labels it for screen readers.
 */
internal val WhiteBackIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color.White,
        )
    }
