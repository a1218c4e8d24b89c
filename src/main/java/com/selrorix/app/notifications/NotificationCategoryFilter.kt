package com.selrorix.app.notifications

/**
 * A choice for filtering the notification list. ALL sits beside the specific categories.
 */
enum class NotificationCategoryFilter {
    ALL, SALAH, ACADEMIC, FEES, ADMIN
}
