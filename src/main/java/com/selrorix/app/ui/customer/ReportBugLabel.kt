/*
 * Draws the feedback text in bold at 13 sp with a fixed opaque color that does not depend on the
 * theme.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label for the customer feedback button.
 */
@Composable
internal fun ReportBugLabel() {
    // Each group of two escapes is a UTF-16 surrogate pair that renders as a single character.
    Text(
        text = "\uD83D\uDC1E Report Bug / \uD83D\uDCA1 Suggest Feature",
        color = Color(0xFFB45309),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
