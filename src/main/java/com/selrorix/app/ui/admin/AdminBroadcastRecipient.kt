/*
 * Holds one student's status for a broadcast: identity and contact fields, plus read and joined
 * flags with their timestamps kept as strings.
 */
package com.selrorix.app.ui.admin

data class AdminBroadcastRecipient(
    val studentId: Long,
    val admissionNumber: String,
    val studentName: String,
    val studentPhone: String,
    val courseName: String,
    val isRead: Boolean,
    val readAt: String,
    val hasJoined: Boolean,
    val joinedAt: String
)
