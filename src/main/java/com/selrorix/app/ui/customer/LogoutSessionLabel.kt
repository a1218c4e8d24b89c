/*
 * Draws the fixed logout text in bold at 13 sp with a hard-coded color instead of the theme's
 * content color.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Label for the customer logout action.
 */
@Composable
internal fun LogoutSessionLabel() {
    // Keep this color in step with LogoutIcon, which uses the same tint.
    Text(
        text = "Logout Customer Session",
        color = Color(0xFFDC2626),
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
