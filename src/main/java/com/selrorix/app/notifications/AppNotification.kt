/*
 * Holds one in-app notification; id and timestamp are generated for each instance, so two
 * notifications built from identical text still differ.
 */
package com.selrorix.app.notifications

import java.util.UUID

data class AppNotification(
    val id: String = UUID.randomUUID().toString(),
    val title: String,
    val body: String,
    val type: NotificationType,
    val targetRole: NotificationRole = NotificationRole.ALL,
    val timestamp: Long = System.currentTimeMillis(),
    val isRead: Boolean = false,
    val actionTarget: String? = null,
    val actionData: String? = null
)
