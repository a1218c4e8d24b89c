/*
 * Draws the fixed "My Orders" text in bold at 11 sp, with the same styling as DigitalKitabsLabel.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label for the orders button.
 */
@Composable
internal fun MyOrdersLabel() {
    // No color is set, so it follows the enclosing content color.
    Text(
        text = "My Orders",
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}
