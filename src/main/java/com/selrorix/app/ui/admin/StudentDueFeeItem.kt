/*
 * Due-fee row holding every value as text; only isReminderSent is mutable, starting false.
 */
package com.selrorix.app.ui.admin

data class StudentDueFeeItem(
    val studentId: String,
    val name: String,
    val course: String,
    val dueMonth: String,
    val amount: String,
    val dueDate: String,
    var isReminderSent: Boolean = false
)
