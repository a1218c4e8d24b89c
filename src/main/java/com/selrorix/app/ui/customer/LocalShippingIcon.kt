/*
 * Shows the filled shipping icon as decoration, with no content description and the default tint.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Shipping truck icon.
 */
@Composable
internal fun LocalShippingIcon() {
    // Size and color follow Icon's defaults and the current content color.
    Icon(Icons.Filled.LocalShipping, contentDescription = null)
}
