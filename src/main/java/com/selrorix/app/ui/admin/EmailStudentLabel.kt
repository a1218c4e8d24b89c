package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Surrogate pair renders one emoji before the word; white at 11sp assumes a coloured chip behind
 * it.
 */
internal val EmailStudentLabel: @Composable () -> Unit = {
  Text(
    text = "\ud83d\udce7 Email",
    color = Color.White,
    fontSize = 11.sp
  )
}
