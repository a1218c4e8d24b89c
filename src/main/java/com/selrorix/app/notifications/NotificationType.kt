/*
 * Notification kinds; the receiver parses intent extras by constant name, so a renamed constant
 * makes intents using the old name fall back to SALAH.
 */
package com.selrorix.app.notifications

enum class NotificationType {
    SALAH,
    LECTURE_ASSIGNED,
    MESSAGE,
    FEE_DUE,
    FEE_RECEIPT,
    MONTHLY_REPORT,
    STUDENT_LOGIN,
    STUDENT_LECTURE_COMPLETE,
    STUDENT_INACTIVE,
    ORDER_STATUS,
    ACADEMY_ANNOUNCEMENT,
    NEW_ADMISSION,
    NEW_DEMO_REQUEST,
    CONTACT_INQUIRY,
    VISITOR_ONLINE
}
