/*
 * Renders a bold white 10.5sp "💬 Remind" label padded 10dp horizontally and 6dp vertically. It has
 * no RowScope receiver, so any composable can call it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun RemindButtonLabel() {
    // The white text draws no background of its own and depends on whatever the caller paints
    // behind it.
    Text("💬 Remind", modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp), color = Color.White, fontSize = 10.5.sp, fontWeight = FontWeight.Bold)
}
