package com.selrorix.app.ui.admin

/**
 * Optional fields default to empty strings, status to "ai" and the transcript to an empty list, so
 * a chat with no takeover or messages still builds.
 */
data class AdminAiChat(
    val id: Long,
    val name: String,
    val email: String,
    val phone: String = "",
    val subject: String,
    val rating: Int,
    val feedbackComment: String = "",
    val questionsCount: Int,
    val createdAt: String,
    val transcript: List<AdminAiChatMessage> = emptyList(),
    val status: String = "ai",
    val takenOverBy: String = "",
    val unreadForAdmin: Boolean = false,
    val lastMessagePreview: String = "",
    val lastMessageAt: String = ""
)
