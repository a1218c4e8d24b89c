/*
 * Draws the small, bold "View Details" label with a trailing right arrow in the card's accent
 * colour, for use inside a Row.
 */
package com.selrorix.app.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.ViewDetailsLabel(accentColor: Color) {
    Text(
        "View Details \u2192",
        color = accentColor,
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Bold,
    )
}
