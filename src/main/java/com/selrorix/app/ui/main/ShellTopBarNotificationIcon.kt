/*
 * Shows the top-bar notification bell, tinted a fixed color when unreadCount is positive and the
 * theme's primary color otherwise; the count itself is never drawn.
 */
package com.selrorix.app.ui.main

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun ShellTopBarNotificationIcon(unreadCount: Int) {
    Icon(
        Icons.Default.Notifications,
        "Notifications",
        tint = if (unreadCount > 0) Color(0xFFD4A359) else MaterialTheme.colorScheme.primary,
    )
}
