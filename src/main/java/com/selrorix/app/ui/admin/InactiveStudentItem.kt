/*
 * Holds one student's inactivity summary; isNudgeSent is the only mutable field and starts false.
 */
package com.selrorix.app.ui.admin

data class InactiveStudentItem(
    val studentId: String,
    val name: String,
    val course: String,
    val daysInactive: Int,
    val lastActiveDate: String,
    val lastCompletedLesson: String,
    var isNudgeSent: Boolean = false
)
