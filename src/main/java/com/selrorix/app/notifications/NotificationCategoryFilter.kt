package com.selrorix.app.notifications

/**
 * A choice for filtering the notification list. ALL and UNREAD sit beside the specific categories.
 */
enum class NotificationCategoryFilter {
    ALL, UNREAD, SALAH, ACADEMIC, FEES, ADMIN
}
