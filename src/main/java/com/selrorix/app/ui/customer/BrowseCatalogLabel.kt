/*
 * Draws a fixed, untinted text label, semi-bold at 13 sp, and takes no parameters.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Browse-catalog action label.
 */
@Composable
internal fun BrowseCatalogLabel() {
    // Color comes from the surrounding content color.
    Text(
        text = "Browse Bookstore Catalog",
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
    )
}
