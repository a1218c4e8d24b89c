/*
 * Renders one admin AI chat as a clickable card row in a lazy list, looking the chat up by its
 * index in the shared items list. Tapping the card writes that chat into the selection state that
 * the screen shares. The border color reflects the chat's status. The card body is handed to
 * AdminChatCardContent.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Holds the chat list and the selection state, so every row built from it updates the same
 * selectedChat.
 */
internal class AdminAiChatsItemContent(
    private val items: List<AdminAiChat>,
    private val selectedChat: MutableState<AdminAiChat?>,
) {

    @Composable
    operator fun LazyItemScope.invoke(
        index: Int,
    ) {
        // The index must fall inside items, or the lookup throws.
        val chat = items[index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { selectedChat.value = chat },
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            // Live takeovers and unread chats get a highlighted border
            border = BorderStroke(
                1.dp,
                if (chat.status == "live_takeover") {
                    // A chat that is both live_takeover and unread gets this green border, because
                    // this branch is checked first.
                    Color(0xFF10B981)
                } else if (chat.unreadForAdmin) {
                    Color(0xFFEF4444)
                } else {
                    // Chats with no flag get the theme outline at half opacity, so flagged rows
                    // stand out.
                    MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f)
                },
            ),
            content = {
                with(AdminChatCardContent(chat)) { invoke() }
            },
        )
    }
}
