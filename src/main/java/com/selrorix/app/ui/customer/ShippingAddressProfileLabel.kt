/*
 * Draws the fixed shipping and profile text semi-bold at 13 sp, matching BrowseCatalogLabel's
 * styling.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label for the shipping address and profile action.
 */
@Composable
internal fun ShippingAddressProfileLabel() {
    // The ampersand is literal text, and no color is set, so the content color applies.
    Text(
        text = "Shipping Address & Profile",
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold
    )
}
