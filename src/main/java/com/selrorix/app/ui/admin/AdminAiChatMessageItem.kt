/*
 * Draws one chat message inside a lazy list, picked by index from the messages list given at
 * construction. The style follows two lowercase checks: senderType "system" gets a centered
 * surface with no border that holds AdminAiChatMessageText. Any other message gets a full-width
 * rounded surface whose fill and border colours are chosen by role "user" first, then senderType
 * "admin", then a default pair, with its content drawn by ResolveBubble.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Per-message item renderer of the AI chat message list. System messages
 * are shown centered; user and admin messages get a coloured, bordered bubble.
 */
class AdminAiChatMessageItem(
    private val messages: List<AdminAiChatMessage>,
    private val selectedChat: AdminAiChat,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below messages.size, or this lookup throws.
        val msg = messages[index]
        val isUser = msg.role.lowercase() == "user"
        val isAdmin = msg.senderType.lowercase() == "admin"
        val isSystem = msg.senderType.lowercase() == "system"
        // A system senderType wins over role, so a system message with role "User" is still
        // centered.
        if (isSystem) {
            // System messages render centered on a muted background.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Surface(
                    shape = RoundedCornerShape(10.dp),
                    color = Color(0xFFF1F5F9),
                ) {
                    AdminAiChatMessageText(msg = msg)
                }
            }
        } else {
            // User is tested before admin in both whens, so fill and border always come from the
            // same pair.
            val bubbleColor = when {
                isUser -> Color(0xFFDCFCE7)
                isAdmin -> Color(0xFFFEF9C3)
                else -> Color(0xFFF1F5F9)
            }
            val bubbleBorder = BorderStroke(
                1.dp,
                when {
                    isUser -> Color(0xFF86EFAC)
                    isAdmin -> Color(0xFFFACC15)
                    else -> Color(0xFFE2E8F0)
                },
            )
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = bubbleColor,
                border = bubbleBorder,
            ) {
                ResolveBubble(msg, isUser, selectedChat, isAdmin)
            }
        }
    }
}
