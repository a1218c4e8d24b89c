/*
 * Immutable record of one chat message, with its creation time kept as text.
 */
package com.selrorix.app.ui.admin

data class AdminStudentChatItem(
    val id: Long,
    val sender: String,
    val message: String,
    val createdAt: String
)
