/*
 * Builds the inside of a broadcast button as one row: a video-call icon with a fixed ARGB tint, an
 * 8dp gap, and a bold white 13sp label. The RowScope receiver lets it drop into any Row-based
 * slot, such as a Material Button's content.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoCall
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val BroadcastButtonContent: @Composable RowScope.() -> Unit = { 
    Icon(Icons.Default.VideoCall, null, tint = Color(0xFFD4A359))
    Spacer(Modifier.width(8.dp))
    Text(
        "Create Broadcast / Share Zoom Link to All Students", 
        color = Color.White, 
        fontSize = 13.sp, 
        fontWeight = FontWeight.Bold
    )
}
