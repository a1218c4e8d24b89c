/*
 * Supplies the item lambda for an inbox list: each call draws one chat card, picked by index, that
 * opens the chat through activeChat when tapped and marks unread chats by its border colour.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The returned lambda expects index to lie within items, since items[index] throws for any index
 * past the end.
 */
@Composable
internal fun InboxChatItemContent(items: List<AdminStudentChat>, activeChat: MutableState<AdminStudentChat?>) = @Composable { item: LazyItemScope, index: Int ->
        val chat = items[index]
        // The click handler is remembered per chat, so it is rebuilt only when a different chat
        // appears at this position.
        Card(
            modifier = Modifier.fillMaxWidth().clickable(onClick = remember(chat) { InboxChatSelect(chat, activeChat) }),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
            // Unread chats get a highlighted border
            border = BorderStroke(1.dp, if (chat.isUnread) Color(0xFFD4A359) else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
        ) {
            InboxChatCardContent(chat)
        }
    }
