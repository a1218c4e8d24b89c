package com.selrorix.app.notifications

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The notification just added, for as long as [AppNotificationManager] keeps it as the active
 * banner. A tap dismisses it and hands its action target and data to [onNavigate].
 */
@Composable
fun InAppNotificationBanner(modifier: Modifier = Modifier, onNavigate: (String, String?) -> Unit) {
    val context = LocalContext.current
    val manager = remember { AppNotificationManager.getInstance(context) }
    val banner by manager.activeBanner.collectAsState()
    val notification = banner ?: return
    Surface(
        onClick = {
            manager.dismissBanner()
            notification.actionTarget?.let { onNavigate(it, notification.actionData) }
        },
        modifier = modifier.padding(horizontal = 12.dp, vertical = 8.dp).fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = Color(0xFF0F3D2E),
        shadowElevation = 8.dp,
    ) {
        Row(Modifier.padding(start = 14.dp, top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Notifications, null, tint = Color(0xFFD4A359))
            Column(Modifier.weight(1f).padding(horizontal = 10.dp)) {
                Text(notification.title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(notification.body, color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
            IconButton(onClick = { manager.dismissBanner() }) {
                Icon(Icons.Default.Close, "Dismiss", Modifier.size(16.dp), tint = Color.White.copy(alpha = 0.6f))
            }
        }
    }
}
