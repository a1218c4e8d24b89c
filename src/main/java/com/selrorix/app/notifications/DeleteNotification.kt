/*
 * Click handler that deletes one notification from the manager by its id.
 */
package com.selrorix.app.notifications

internal class DeleteNotification(
    private val manager: AppNotificationManager,
    private val item: AppNotification
) : Function0<Unit> {
    override fun invoke() {
        manager.deleteNotification(item.id)
    }
}
