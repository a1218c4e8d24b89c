/*
 * Holds one attendance entry: its date parts, status, subject and notes.
 */
package com.selrorix.app.ui.student

data class AttendanceRecord(val id: Long, val date: String, val day: String, val month: String, val status: String, val subject: String, val notes: String)
