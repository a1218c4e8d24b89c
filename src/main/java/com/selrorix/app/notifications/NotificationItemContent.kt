/*
 * Builds the card for one list position. It pairs the notification with three handlers bound to
 * it: mark read and navigate, delete, and mark read then either navigate or open the monthly
 * report.
 */
package com.selrorix.app.notifications

import android.content.Context
import androidx.compose.runtime.Composable

/** Renders the notification card at the given list position. */
class NotificationItemContent(
    private val items: List<AppNotification>,
    private val manager: AppNotificationManager,
    private val onNavigateToAction: (String, String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val context: Context
) {
    @Composable
    fun Content(index: Int) {
        // The caller must pass a position inside items, or this lookup throws.
        val item: AppNotification = items[index]
        NotificationItemCard(
            item,
            MarkAsReadAndNavigate(manager, item, onNavigateToAction, onDismiss),
            DeleteNotification(manager, item),
            NavigateOrReport(manager, item, context, onNavigateToAction, onDismiss)
        )
    }
}
