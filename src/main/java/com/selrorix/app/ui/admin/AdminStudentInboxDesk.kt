/*
 * Lists student messages in a lazy list and opens a reply modal for whichever message is tapped.
 * Three remembered states tie it together: `messages` and `isLoading`, which `loadStudentInbox`
 * fills, and `activeChat`, whose non-null value is what shows the modal. A successful reply clears
 * the box and closes the chat. It then calls `loadStudentInbox` again with the same states, so the
 * list refreshes in place.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Students' messages to the academic desk, newest first; a tapped message opens its reply box. */
@Composable
fun AdminStudentInboxDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val messages = remember { mutableStateOf<List<AdminStudentChat>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val activeChat = remember { mutableStateOf<AdminStudentChat?>(null) }
    val replyText = remember { mutableStateOf("") }
    // Runs once when the desk enters composition, and later refreshes come only from a successful
    // reply.
    LaunchedEffect(Unit) { loadStudentInbox(scope, isLoading, messages) }
    Column(Modifier.fillMaxSize().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The empty-state text shows only after loading ends, and the lazy list below is composed
        // in every case.
        if (isLoading.value) CircularProgressIndicator(color = BrandGreen)
        else if (messages.value.isEmpty()) Text("No student messages yet.", color = Color.Gray)
        val items = messages.value
        val itemContent = InboxChatItemContent(items, activeChat)
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                count = items.size,
                key = AdminStudentInboxItemKey({ (it as AdminStudentChat).id }, items),
                contentType = AdminStudentInboxItemContentType(AdminStudentInboxDeskNullKey, items),
                itemContent = itemContent,
            )
        }
    }
    // The modal stays open as long as a chat is selected. A successful reply closes it by setting
    // `activeChat` to null.
    activeChat.value?.let { chat ->
        StudentDeskModal { AdminStudentInboxChatContent(chat, activeChat, replyText, scope, context, isLoading, messages) }
    }
}

/**
 * Launches a fetch that replaces the whole message list, raising `isLoading` for its duration.
 */
private fun loadStudentInbox(scope: CoroutineScope, isLoading: MutableState<Boolean>, messages: MutableState<List<AdminStudentChat>>) {
    scope.launch {
        isLoading.value = true
        messages.value = fetchAdminStudentMessagesApi()
        isLoading.value = false
    }
}

/**
 * Returns a click handler rather than running it, so a card can select its chat later.
 */
internal fun InboxChatSelect(chat: AdminStudentChat, activeChat: MutableState<AdminStudentChat?>) = { activeChat.value = chat }

@Composable
internal fun InboxChatCardContent(chat: AdminStudentChat) {
    Column(Modifier.padding(12.dp)) {
        Text("${chat.studentName} • ${chat.admissionNumber}", fontWeight = FontWeight.Bold, fontSize = 13.sp)
        Text(chat.message, fontSize = 12.sp)
        // Only a sender of "admin" is labelled Faculty, and every other sender value shows as
        // Student.
        Text("${if (chat.sender == "admin") "Faculty" else "Student"} • ${chat.createdAt}" + if (chat.isUnread) " • New" else "", color = Color.Gray, fontSize = 11.sp)
    }
}

@Composable
internal fun StudentChatSurfaceContent(chat: AdminStudentChat) {
    Text(chat.message, Modifier.padding(12.dp), fontSize = 13.sp)
}

@Composable
internal fun StudentInboxReplyLabel(chat: AdminStudentChat) {
    Text("Reply to ${chat.studentName}…")
}

/** Sends the reply; on success clears the box, closes the chat and reloads the inbox. */
suspend fun sendStudentReply(
    chat: AdminStudentChat,
    context: Context,
    replyText: MutableState<String>,
    activeChat: MutableState<AdminStudentChat?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    messages: MutableState<List<AdminStudentChat>>,
) {
    // The trimmed text is sent to the student's id, and the call reports only success or failure.
    val sent = replyAdminStudentMessageApi(chat.studentId, replyText.value.trim())
    Toast.makeText(context, if (sent) "Reply sent" else "Reply failed", Toast.LENGTH_SHORT).show()
    // On failure the typed reply and the open chat are kept, so the admin can try again.
    if (sent) {
        replyText.value = ""
        activeChat.value = null
        // Refetches the whole inbox rather than adding the reply locally.
        loadStudentInbox(scope, isLoading, messages)
    }
}
