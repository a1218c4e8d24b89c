/*
 * Renders a fixed Zoom meeting URL pattern that ends in an ellipsis, as plain text.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
fun ZoomLinkPlaceholder() {
    Text("https://zoom.us/j/...")
}
