/*
 * Shows the auto-mirrored logout icon with a fixed tint, so it flips direction in right-to-left
 * layouts.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Red logout icon.
 */
@Composable
internal fun LogoutIcon() {
    // This opaque ARGB tint is the same value LogoutSessionLabel uses for its text.
    Icon(Icons.AutoMirrored.Filled.Logout, contentDescription = null, tint = Color(0xFFDC2626))
}
