/*
 * Shows one AI chat's handling mode and a button that starts or ends a live human takeover. The
 * chat's status string alone picks the label, its colour and which action the button runs. Both
 * actions run in the caller's coroutine scope. They forward the caller-owned loading, list and
 * selected-chat states, which this row never reads itself. Any follow-up update after a change is
 * left to the called functions.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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

/**
 * The MutableState parameters come from the enclosing screen, so anything the called helpers write
 * to them appears there.
 */
@Composable
fun AdminAiChatRow(
    chat: AdminAiChat,
    scope: CoroutineScope,
    context: Context,
    isLoading: MutableState<Boolean>,
    chats: MutableState<List<AdminAiChat>>,
    selectedChat: MutableState<AdminAiChat?>
) {
    // SpaceBetween keeps the status label at the left edge and the action button at the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Only the exact value "live_takeover" counts as a takeover; any other status,
            // including an unexpected one, is shown as AI-managed.
            Text(
                text = if (chat.status == "live_takeover") "🟢 Live Human Takeover" else "🤖 AI Assistant Managing",
                color = if (chat.status == "live_takeover") Color(0xFF15803D) else Color(0xFF1E3A8A),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        if (chat.status == "live_takeover") {
            Button(
                onClick = {
                    scope.launch {
                        // The whole chat and every shared state are passed through here, whereas
                        // the start path builds its own request from the chat id.
                        releaseAiChatTakeover(
                            chat, context, scope, isLoading, chats, selectedChat
                        )
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF3B82F6)),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text("End Takeover", fontSize = 11.sp)
            }
        } else {
            Button(
                onClick = {
                    scope.launch {
                        // The takeover is recorded under the signed-in admin's name.
                        val success = takeoverAiChatApi(
                            chatId = chat.id,
                            adminName = context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE).getString("user_name", null) ?: "Admin"
                        )
                        // On failure there is no toast and no refresh, so the row keeps showing
                        // the old status.
                        if (success) {
                            Toast.makeText(
                                context,
                                "Live takeover active! AI paused.",
                                Toast.LENGTH_SHORT
                            ).show()
                            // Runs only after a successful takeover, with the same shared states
                            // the caller supplied.
                            adminAiChatsDeskRefresh(
                                scope, isLoading, chats, selectedChat
                            )
                        }
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F5132)),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 4.dp)
            ) {
                Text("Start Takeover", fontSize = 11.sp)
            }
        }
    }
}
