/*
 * Runs the admin desk for the website assistant's chats: a list of chats, or, once one is picked,
 * its transcript with controls and a reply box. All state lives in remembered MutableStates inside
 * AdminAiChatsDesk and is handed down to the helper functions, which change it directly. A
 * successful resume, a sent reply and the header's refresh button all end in
 * adminAiChatsDeskRefresh, which reloads the whole list and points the open chat at its fresh
 * copy. Whether selectedChat is null decides which of the two views the LazyColumn builds.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads the chats into [chats]; an open chat is replaced by its reloaded copy. */
internal fun adminAiChatsDeskRefresh(scope: CoroutineScope, isLoading: MutableState<Boolean>, chats: MutableState<List<AdminAiChat>>, selectedChat: MutableState<AdminAiChat?>) {
    // Launches into the caller's scope and returns at once, so callers such as
    // releaseAiChatTakeover do not wait for the reload to finish.
    scope.launch {
        isLoading.value = true
        chats.value = fetchAdminAiChatsApi()
        // Matches the open chat by id: if chat 7 is open and the new list still holds id 7, that
        // new copy replaces it. If id 7 is gone, selectedChat becomes null and the desk falls back
        // to the list view.
        selectedChat.value = selectedChat.value?.let { open -> chats.value.firstOrNull { it.id == open.id } }
        isLoading.value = false
    }
}

/** Ends the admin's takeover of [chat]: the AI assistant answers the visitor again. */
suspend fun releaseAiChatTakeover(chat: AdminAiChat, context: Context, scope: CoroutineScope, isLoading: MutableState<Boolean>, chats: MutableState<List<AdminAiChat>>, selectedChat: MutableState<AdminAiChat?>) {
    // Only a true result shows the toast and reloads; on false nothing is shown and the state is
    // left as it was.
    if (resumeAiChatApi(chat.id)) {
        Toast.makeText(context, "AI assistant resumed.", Toast.LENGTH_SHORT).show()
        adminAiChatsDeskRefresh(scope, isLoading, chats, selectedChat)
    }
}

/** Sends [message] to the visitor of [chat] as the admin. */
suspend fun sendAdminAiReply(chat: AdminAiChat, message: String, context: Context, isSending: MutableState<Boolean>, replyText: MutableState<String>, scope: CoroutineScope, isLoading: MutableState<Boolean>, chats: MutableState<List<AdminAiChat>>, selectedChat: MutableState<AdminAiChat?>) {
    isSending.value = true
    // The reply is signed with the "user_name" stored in the "selrorix_live_auth" preferences, or
    // with "Admin" when that entry is missing.
    val sent = sendAdminAiChatReplyApi(chat.id, message, context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE).getString("user_name", null) ?: "Admin")
    isSending.value = false
    // The toast reports both outcomes, but only success clears the typed reply and reloads, so a
    // failed message stays in the box for another try.
    Toast.makeText(context, if (sent) "Reply sent" else "Could not send the reply", Toast.LENGTH_SHORT).show()
    if (sent) {
        replyText.value = ""
        adminAiChatsDeskRefresh(scope, isLoading, chats, selectedChat)
    }
}

@Composable
fun replyPlaceholder() = Text("Reply as admin…", fontSize = 12.sp)

/**
 * Shows "Sending…" while isSending is true, which sendAdminAiReply sets only around its network
 * call.
 */
@Composable
fun sendButtonLabel(isSending: MutableState<Boolean>) = Text(if (isSending.value) "Sending…" else "Send", fontSize = 12.sp)

/** A chat in the list: visitor, subject, latest message and rating. */
internal class AdminChatCardContent(private val chat: AdminAiChat) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(chat.name, fontWeight = FontWeight.Bold, color = BrandGreen)
                if (chat.unreadForAdmin) Text("● New", color = DangerRed, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            // Stars follow the subject and count only when rating is above 0, capped at five. For
            // example, subject "Fiqh", 3 questions and rating 7 give "Fiqh • 3 questions • ★★★★★".
            Text("${chat.subject} • ${chat.questionsCount} questions" + if (chat.rating > 0) " • ${"★".repeat(chat.rating.coerceAtMost(5))}" else "", fontSize = 12.sp)
            Text(chat.lastMessagePreview, fontSize = 12.sp, maxLines = 2)
            // Blank fields are dropped before joining, so a chat with no email reads "phone •
            // time" without an empty slot.
            Text(listOf(chat.email, chat.phone, chat.lastMessageAt).filter { it.isNotBlank() }.joinToString(" • "), fontSize = 11.sp, color = Color.Gray)
        }
    }
}

/** One message of a transcript: who sent it, what they wrote and when. */
@Composable
fun ResolveBubble(msg: AdminAiChatMessage, isUser: Boolean, selectedChat: AdminAiChat, isAdmin: Boolean) {
    Column(Modifier.padding(10.dp)) {
        Text(
            when {
                isUser -> selectedChat.name
                // An admin message shows takenOverBy, or "Admin" when that is blank; a message
                // from neither visitor nor admin is labelled as the AI assistant.
                isAdmin -> "👤 " + selectedChat.takenOverBy.ifBlank { "Admin" }
                else -> "🤖 AI Assistant"
            },
            fontWeight = FontWeight.Bold, fontSize = 11.sp
        )
        Text(msg.content, fontSize = 13.sp)
        if (msg.timestamp.isNotBlank()) Text(msg.timestamp, fontSize = 10.sp, color = Color.Gray)
    }
}

/** The website's AI assistant chats: open a transcript, take it over, reply, and give it back to the AI. */
@Composable
internal fun AdminAiChatsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val chats = remember { mutableStateOf<List<AdminAiChat>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val selectedChat = remember { mutableStateOf<AdminAiChat?>(null) }
    val replyText = remember { mutableStateOf("") }
    val isSendingReply = remember { mutableStateOf(false) }
    var unread by remember { mutableIntStateOf(0) }
    // Keyed on Unit, so it runs once when the desk enters composition; the reload itself runs in
    // the remembered scope rather than in this effect.
    LaunchedEffect(Unit) { adminAiChatsDeskRefresh(scope, isLoading, chats, selectedChat) }
    // Keyed on the list, so each reload that stores a new list fetches the alerts again; only the
    // first component of that result is kept as the unread count.
    LaunchedEffect(chats.value) { unread = fetchAdminAiChatAlertsApi().first }
    val open = selectedChat.value
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        if (open == null) {
            val items = chats.value
            item {
                DeskCountHeader(if (isLoading.value) "Loading chats…" else "${items.size} chats • $unread unread") {
                    adminAiChatsDeskRefresh(scope, isLoading, chats, selectedChat)
                }
            }
            items(items.size, AdminAiChatKeyAt({ it.id }, items), AdminAiChatsItemContentType(AdminAiChatNullKey, items)) {
                with(AdminAiChatsItemContent(items, selectedChat)) { invoke(it) }
            }
        } else {
            item {
                // Clearing the selection is all it takes to go back to the list view.
                TextButton(onClick = { selectedChat.value = null }) { Text("← All chats") }
                DeskCard {
                    Text("${open.name} • ${open.subject}", fontWeight = FontWeight.Bold, color = BrandGreen)
                    AdminAiChatRow(open, scope, context, isLoading, chats, selectedChat)
                }
            }
            val messages = open.transcript
            items(messages.size, contentType = AdminAiChatContentTypeAt(AdminAiChatNullKey, messages)) {
                // Builds the item renderer for these messages and the open chat, then calls it
                // with this item scope and the index.
                AdminAiChatMessageItem(messages, open)(this, it)
            }
            item { AdminAiChatReplyRow(replyText, isSendingReply, scope, open, context, isLoading, chats, selectedChat)() }
        }
    }
}
