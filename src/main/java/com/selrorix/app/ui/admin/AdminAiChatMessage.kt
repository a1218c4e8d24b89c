package com.selrorix.app.ui.admin

/**
 * senderType defaults to "ai" and timestamp to empty, apart from role.
 */
data class AdminAiChatMessage(
    val role: String,
    val content: String,
    val senderType: String = "ai",
    val timestamp: String = ""
)
