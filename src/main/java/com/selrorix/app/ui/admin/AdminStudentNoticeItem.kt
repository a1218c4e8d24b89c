/*
 * Immutable value for one notice, with createdAt stored as a String and isRead as a Boolean.
 */
package com.selrorix.app.ui.admin

data class AdminStudentNoticeItem(
    val id: Long,
    val icon: String,
    val title: String,
    val message: String,
    val type: String,
    val createdAt: String,
    val isRead: Boolean
)
