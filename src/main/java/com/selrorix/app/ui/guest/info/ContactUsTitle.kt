package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Bold "Contact Us" title text.
 */
internal object ContactUsTitle {
    /**
     * Invoked as ContactUsTitle() from composable code through the operator.
     */
    @Composable
    operator fun invoke() {
        // Styled at 19.sp bold here, so it overrides the caller's text style.
        Text(text = "Contact Us", fontSize = 19.sp, fontWeight = FontWeight.Bold)
    }
}
