/*
 * Lays out the notification center dialog as one column: a dark green header bar, a tinted strip
 * of filter chips, and then either an empty-state message or a scrolling list of cards. The caller
 * does the filtering. This code only reads filteredList, and it hands the full list and the
 * mutable selectedFilter to FilterChipsContent. The unread count and the full list arrive as State
 * objects and are read with .value here, so changes to them recompose this content. Each card's
 * actions go through the manager: mark read, delete with a short toast, and navigation when the
 * notification has a target.
 */
package com.selrorix.app.notifications

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.NotificationsOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun InAppNotificationCenterDialogContent(
    filteredList: List<AppNotification>,
    onDismiss: () -> Unit,
    unreadCount: State<Int>,
    manager: AppNotificationManager,
    allNotifications: State<List<AppNotification>>,
    selectedFilter: MutableState<NotificationCategoryFilter>,
    onNavigateToAction: (String, String?) -> Unit,
    context: Context,
) {
    // Fills the whole dialog, so the area below the two bars can take all the remaining height
    // through weight(1f).
    Column(
        Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF0F3D2E),
        ) {
            DialogHeader(
                onDismiss = onDismiss,
                unreadCount = unreadCount.value,
                manager = manager,
            )
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f),
        ) {
            // The chips receive the full list rather than filteredList, together with the
            // selection they can change.
            FilterChipsContent(allNotifications.value, selectedFilter)
        }

        // The list can be empty after filtering even when other categories still hold
        // notifications; in that case a message is shown in place of the list.
        if (filteredList.isEmpty()) {
            // weight(1f) gives the empty state all the height left below the two bars, and its
            // content is centred in that space.
            Box(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The icon is decorative, so contentDescription is null and screen readers
                    // skip it.
                    Icon(
                        Icons.Outlined.NotificationsOff,
                        contentDescription = null,
                        Modifier.size(52.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
                    )
                    Spacer(Modifier.height(10.dp))
                    Text(
                        "No notifications in this category",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        "New alerts will appear here in real time.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                        fontSize = 12.sp,
                    )
                }
            }
        } else {
            // Uses the same weight(1f) as the empty state, so the list scrolls inside the
            // remaining height instead of pushing the bars off screen.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 14.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Keying by id lets Compose keep each card's state with its notification when
                // items are deleted or reordered; ids must be unique within filteredList, or
                // LazyColumn throws. Delete removes the notification by id and then shows a short
                // toast through the passed context.
                items(
                    filteredList,
                    key = { it.id },
                ) { n ->
                    NotificationItemCard(
                        notification = n,
                        onMarkRead = { manager.markAsRead(n.id) },
                        onNavigate = if (n.actionTarget != null) {
                            {
                                // Marks it read, then opens the report or navigates and dismisses
                                // the dialog.
                                NavigateOrReport(manager, n, context, onNavigateToAction, onDismiss)(n.actionTarget, n.actionData)
                            }
                        } else {
                            // Without an action target, the card gets no navigate callback.
                            null
                        },
                        onDelete = {
                            manager.deleteNotification(n.id)
                            Toast.makeText(context, "Notification deleted", Toast.LENGTH_SHORT).show()
                        },
                    )
                }
            }
        }
    }
}
