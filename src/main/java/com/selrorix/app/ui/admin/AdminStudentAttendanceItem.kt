/*
 * Immutable record of one attendance entry: date, subject, status and marker.
 */
package com.selrorix.app.ui.admin

data class AdminStudentAttendanceItem(
    val id: Long,
    val date: String,
    val subject: String,
    val status: String,
    val markedBy: String,
)
