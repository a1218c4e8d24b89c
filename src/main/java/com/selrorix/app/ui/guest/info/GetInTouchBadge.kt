/*
 * Holds the "GET IN TOUCH" caption as a composable lambda. It uses the same padding, size, weight
 * and 1 sp letter spacing as HelpAndAdmissionGuidanceBadge, but is coloured with CtGold instead of
 * FqGold.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object GetInTouchBadge {
    val content: @Composable () -> Unit = {
        Text(
            text = "GET IN TOUCH",
            color = CtGold,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp)
        )
    }
}
