package com.selrorix.app.ui.admin

/**
 * Every field is required here, so an alert always carries its status, unread flag and latest
 * message.
 */
data class AdminAiChatAlert(
    val id: Long,
    val name: String,
    val status: String,
    val unread: Boolean,
    val lastMessagePreview: String,
    val lastMessageAt: String
)
