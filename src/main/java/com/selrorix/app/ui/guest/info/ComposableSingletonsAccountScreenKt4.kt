/*
 * Renders a fixed, bold Arabic greeting in the amiri font family, with no parameters or state.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

@Composable
fun AccountScreenGreeting() {
    // The colour literal is ARGB with alpha FF, so it is fully opaque and does not follow the
    // theme.
    Text(
        text = "مرحباً بكم",
        fontFamily = amiriFamily,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        color = Color(0xFFD4AF37),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp)
    )
}
