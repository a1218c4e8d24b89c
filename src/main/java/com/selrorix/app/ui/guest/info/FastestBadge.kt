/*
 * Holds a small bold "Fastest" badge as a composable lambda, coloured with CtWhatsAppGreen. The
 * padding sits on the text itself, so any surface that shows it gets the inner spacing.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object FastestBadge {
    val content: @Composable () -> Unit = {
        Text(
            text = "Fastest",
            color = CtWhatsAppGreen,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
