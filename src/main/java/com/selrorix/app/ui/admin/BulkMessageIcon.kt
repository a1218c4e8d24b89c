/*
 * Draws the filled Campaign Material icon in a fixed tint, announced to screen readers as "Bulk
 * Message".
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun BulkMessageIcon() {
    // The leading FF in the ARGB value keeps this tint fully opaque.
    Icon(Icons.Default.Campaign, contentDescription = "Bulk Message", tint = Color(0xFFD4A359))
}
