/*
 * Shows a small version label whose text is a fixed literal rather than a parameter.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AppVersionText() {
    // Its colour comes from the enclosing MaterialTheme, so it follows whatever scheme that theme
    // supplies.
    Text(
        "Version 1.0.0",
        fontSize = 10.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = FontWeight.Medium,
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp)
    )
}
