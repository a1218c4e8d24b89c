/*
 * Builds the chat composer row: a text field bound to shared text state and a send button that
 * posts the trimmed text and then reloads the conversation. Every piece of state is a MutableState
 * owned by the caller, so the field, the busy flag and the message list update wherever else they
 * are read. Sending runs in the supplied scope, and isSending stops a second send from starting
 * until the first finishes.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StudentChatInputRow(
    private val inputText: MutableState<String>,
    private val isSending: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val studentId: String,
    private val messages: MutableState<List<ChatMessageItem>>
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            OutlinedTextField(
                value = inputText.value,
                onValueChange = { inputText.value = it },
                placeholder = { Text("Type query or reminder note to Ustadh...", fontSize = 13.sp) },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(20.dp),
                maxLines = 3
            )
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = {
                    val content = inputText.value.trim()
                    if (content.isNotBlank() && !isSending.value) {
                        // The flag is set before launching, so a second tap that arrives before
                        // the coroutine runs is already rejected.
                        isSending.value = true
                        scope.launch {
                            val success = sendStudentChatApi(studentId, content)
                            // On failure the text stays in the field so the user can retry, and
                            // the message list is not fetched again.
                            if (success) {
                                inputText.value = ""
                                messages.value = fetchStudentChatApi(studentId)
                            }
                            // This runs after both success and failure, which re-enables the
                            // button.
                            isSending.value = false
                        }
                    }
                },
                enabled = inputText.value.isNotBlank() && !isSending.value,
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(if (inputText.value.isNotBlank()) Color(0xFF0D9488) else Color.Gray.copy(alpha = 0.3f))
            ) {
                Text("🚀", color = Color.White, fontSize = 18.sp)
            }
        }
    }
}
