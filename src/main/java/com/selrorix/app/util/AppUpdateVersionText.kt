/*
 * Renders the latest version name from AppUpdateData as a small bold label with tight padding.
 */
package com.selrorix.app.util

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun AppUpdateVersionText(updateData: AppUpdateData) {
    // The name is inserted as is, so a latestVersionName of 2.1.0 shows as "Version 2.1.0".
    Text(
        "Version ${updateData.latestVersionName}",
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp),
        color = Color(0xFFFDE68A),
        fontSize = 11.5.sp,
        fontWeight = FontWeight.Bold
    )
}
