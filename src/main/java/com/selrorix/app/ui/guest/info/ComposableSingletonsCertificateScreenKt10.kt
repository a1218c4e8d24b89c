/*
 * Shows the filled GppGood icon in the theme's primary colour.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GppGood
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
fun CertificateVerifiedIcon() {
    // A null contentDescription marks the icon as decorative, so accessibility services skip it.
    Icon(Icons.Filled.GppGood, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
}
