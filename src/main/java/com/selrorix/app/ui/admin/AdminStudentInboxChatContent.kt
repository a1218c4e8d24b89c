/*
 * Shows one open student conversation for the admin: a header with the student's name, admission
 * number and a close button, the chat body, a reply field and a send button. The caller owns all
 * state: activeChat, replyText, isLoading and messages are passed in as holders, so edits here
 * reach the caller's screen. Sending runs sendStudentReply in a coroutine on the supplied scope
 * and passes it every state holder.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AdminStudentInboxChatContent(
    chat: AdminStudentChat,
    activeChat: MutableState<AdminStudentChat?>,
    replyText: MutableState<String>,
    scope: CoroutineScope,
    context: Context,
    isLoading: MutableState<Boolean>,
    messages: MutableState<List<AdminStudentChat>>
) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
          Row(
              modifier = Modifier.fillMaxWidth(),
              horizontalArrangement = Arrangement.SpaceBetween,
              verticalAlignment = Alignment.CenterVertically) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start) {
                      Text(text = chat.studentName, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                      Text(text = chat.admissionNumber, color = Color.Gray, fontSize = 11.sp)
                    }
                // Closes the open conversation
                IconButton(onClick = { activeChat.value = null }) {
                  Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
              }
          Spacer(Modifier.height(12.dp))
          Surface(
              modifier = Modifier.fillMaxWidth(),
              shape = RoundedCornerShape(12.dp),
              color = Color(4294047225L)) { StudentChatSurfaceContent(chat) }
          Spacer(Modifier.height(14.dp))
          // The field is bound both ways to replyText, so the draft lives in the caller's state.
          // Setting activeChat to null closes the chat but does not clear this draft here.
          OutlinedTextField(
              value = replyText.value,
              onValueChange = { replyText.value = it },
              modifier = Modifier.fillMaxWidth(),
              placeholder = { StudentInboxReplyLabel(chat) },
              maxLines = 4,
              shape = RoundedCornerShape(12.dp))
          Spacer(Modifier.height(12.dp))
          Button(
              onClick = {
                if (replyText.value.isNotBlank()) {
                  // The coroutine belongs to the caller's scope rather than this composition, so
                  // it keeps running if the chat view leaves the screen.
                  scope.launch {
                    // The same scope is passed on, together with the state holders.
                    sendStudentReply(chat, context, replyText, activeChat, scope, isLoading, messages)
                  }
                }
              },
              modifier = Modifier.fillMaxWidth(),
              colors = ButtonDefaults.buttonColors(containerColor = Color(4279188782L))) {
                Text("Send Reply")
              }
        }
}
