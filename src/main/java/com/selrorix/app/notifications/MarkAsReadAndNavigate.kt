/*
 * Click handler for a notification card. It always marks the item read, and it navigates and then
 * dismisses only when the item has an action target.
 */
package com.selrorix.app.notifications

internal class MarkAsReadAndNavigate(
    private val manager: AppNotificationManager,
    private val item: AppNotification,
    private val onNavigateToAction: (String, String?) -> Unit,
    private val onDismiss: () -> Unit
) : Function0<Unit> {
    override fun invoke() {
        manager.markAsRead(item.id)
        if (item.actionTarget != null) {
            onNavigateToAction(item.actionTarget!!, item.actionData)
            onDismiss()
        }
    }
}
