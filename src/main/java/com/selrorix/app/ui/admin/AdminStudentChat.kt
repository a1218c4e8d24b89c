/*
 * Immutable record of one chat message linked to a student, carrying sender, text and an unread
 * flag.
 */
package com.selrorix.app.ui.admin

data class AdminStudentChat(
    val id: Long,
    val studentId: Long,
    val studentName: String,
    val admissionNumber: String,
    val sender: String,
    val message: String,
    val isUnread: Boolean,
    val createdAt: String,
)
