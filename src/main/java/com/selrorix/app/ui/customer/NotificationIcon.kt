/*
 * Draws the notifications bell, whose tint follows an unread count held in Compose state.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

@Suppress("unused")
@Composable
internal fun NotificationIcon(unreadNotifsCount: State<Int>) {
    Icon(
        imageVector = Icons.Default.Notifications,
        contentDescription = "Notifications",
        tint = if (unreadNotifsCount.value > 0) Color(0xFFE5C46D) else Color.White,
    )
}
