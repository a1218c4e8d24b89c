/*
 * Audience for a notification; AppNotification defaults to ALL.
 */
package com.selrorix.app.notifications

enum class NotificationRole {
    ALL, STUDENT, ADMIN, CUSTOMER, GUEST
}
