/*
 * Draws the fixed "Digital Kitabs" text in bold at 11 sp, with no parameters.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label for the digital-catalog button.
 */
@Composable
internal fun DigitalKitabsLabel() {
    // It is smaller than the 13 sp labels and matches MyOrdersLabel's size and weight.
    Text(
        text = "Digital Kitabs",
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
    )
}
