/*
 * Draws the notification bell, whose tint depends on the unread count.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

internal class NotificationBadgeIcon(private val unreadNotifsCount: State<Int>) {
    /**
     * Renders the notifications badge icon with tinted color.
     */
    @Composable
    operator fun invoke() {
        // Reading unreadNotifsCount.value during composition re-tints the icon whenever the count
        // changes. A count of 0 gives onSurfaceVariant, and 1 or more gives the fixed ARGB colour.
        Icon(
            imageVector = Icons.Default.Notifications,
            contentDescription = "Notifications",
            tint = if (unreadNotifsCount.value > 0) Color(0xFFD4A359) else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
