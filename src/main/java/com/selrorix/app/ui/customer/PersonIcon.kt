/*
 * Shows the filled person icon with no content description and no tint override.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Person icon.
 */
@Composable
internal fun PersonIcon() {
    // The null description marks it as decorative for accessibility.
    Icon(Icons.Filled.Person, contentDescription = null)
}
