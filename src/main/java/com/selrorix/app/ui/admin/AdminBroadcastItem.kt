/*
 * Holds one broadcast's message, meeting link, target program and schedule, along with recipient
 * counts and per-student joined and not-joined lists; the data class gives it value equality and
 * copy().
 */
package com.selrorix.app.ui.admin

data class AdminBroadcastItem(
    val id: Long,
    val title: String,
    val message: String,
    val meetingUrl: String,
    val meetingPlatform: String,
    val targetProgram: String,
    val scheduledTime: String,
    val createdAt: String,
    val totalRecipients: Int,
    val joinedCount: Int,
    val notJoinedCount: Int,
    val readCount: Int,
    val joinedStudents: List<AdminBroadcastRecipient>,
    val notJoinedStudents: List<AdminBroadcastRecipient>
)
