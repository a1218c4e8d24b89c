package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Surrogate pair renders one emoji before the text; white at 11sp assumes a coloured background.
 */
internal val ResendLoginLabel: @Composable () -> Unit = {
  Text(
    text = "\ud83d\udce8 Resend Login",
    color = Color.White,
    fontSize = 11.sp
  )
}
