/*
 * Lays out the admin's reply input: a text field bound to replyText and a button that sends the
 * trimmed text through sendAdminAiReply in a coroutine on the given scope. All state lives in
 * MutableState objects owned by the caller, and sendAdminAiReply receives the same isSendingReply,
 * replyText, isLoading, chats and selectedChat instances. The isSendingReply flag gates both the
 * button's enabled state and its click handler, so no send starts while it is true.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.text.isBlank
import kotlin.text.trim

/**
 * Bottom reply input row of the AI chat desk: a text field for the admin's
 * reply and a send button that launches sending the trimmed text.
 */
internal class AdminAiChatReplyRow(
    private val replyText: MutableState<String>,
    private val isSendingReply: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val chat: AdminAiChat,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val chats: MutableState<List<AdminAiChat>>,
    private val selectedChat: MutableState<AdminAiChat?>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The field only writes to replyText; maxLines caps the visible lines at three, not
            // the input length.
            OutlinedTextField(
                value = replyText.value,
                onValueChange = { replyText.value = it },
                modifier = Modifier.weight(1f),
                maxLines = 3,
                shape = RoundedCornerShape(8.dp),
                placeholder = { replyPlaceholder() },
            )
            Spacer(Modifier.width(6.dp))
            // This read during composition makes the enabled check recompose when the flag
            // changes. The click handler rereads the live value instead, because it can run after
            // this snapshot is stale.
            val isSending = isSendingReply.value
            // The guard repeats the enabled condition on the trimmed text: "  hi  " is sent as
            // "hi", and whitespace-only text is refused even if a click slips through.
            Button(
                onClick = {
                    val text = replyText.value.trim()
                    if (text.isBlank() || isSendingReply.value) return@Button
                    scope.launch {
                        // The send is launched on the caller's scope, which is also passed into
                        // sendAdminAiReply.
                        com.selrorix.app.ui.admin.sendAdminAiReply(
                            chat = chat, message = text, context = context,
                            isSending = isSendingReply, replyText = replyText,
                            scope = scope, isLoading = isLoading,
                            chats = chats, selectedChat = selectedChat,
                        )
                    }
                },
                enabled = replyText.value.isNotBlank() && !isSending,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F5132)),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
            ) { sendButtonLabel(isSendingReply) }
        }
    }
}
