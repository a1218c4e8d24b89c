/*
 * Lays out the dialog's Cancel and Send buttons in a right-aligned row, with all form state held
 * in MutableState owned by the caller. Cancel only hides the dialog. Send sets isSending and then
 * runs AdminBroadcastsDeskSendBroadcast in the given scope, which reads every field, calls the
 * API, clears isSending and, when the call succeeds, closes the dialog and reloads broadcasts.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun LazyItemScope.AdminBroadcastsDeskActions(
    showCreateDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    isSending: MutableState<Boolean>,
    context: Context,
    title: MutableState<String>,
    message: MutableState<String>,
    meetingUrl: MutableState<String>,
    platform: MutableState<String>,
    targetProgram: MutableState<String>,
    scheduledTime: MutableState<String>,
    isLoading: MutableState<Boolean>,
    broadcasts: MutableState<List<AdminBroadcastItem>>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // remember keeps one click lambda across recompositions, bound to the showCreateDialog
        // passed in the first composition; the field states are left as typed.
        TextButton(onClick = remember { { writeShowCreateDialog(showCreateDialog, false) } }) { broadcastCancelLabel() }
        Spacer(modifier = Modifier.width(8.dp))
        // isSending is set before the launch so the next recomposition disables this button and
        // shows "Sending...", holding off repeat sends; only the send function clears it.
        Button(
            onClick = {
                writeIsSending(isSending, true)
                scope.launch {
                    // scope goes along so the send function can start the list refresh in it after
                    // success.
                    AdminBroadcastsDeskSendBroadcast(
                        context = context,
                        title = title,
                        message = message,
                        meetingUrl = meetingUrl,
                        platform = platform,
                        targetProgram = targetProgram,
                        scheduledTime = scheduledTime,
                        isSending = isSending,
                        showCreateDialog = showCreateDialog,
                        scope = scope,
                        isLoading = isLoading,
                        broadcasts = broadcasts
                    )
                }
            },
            enabled = !readIsSending(isSending),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F3D2E))
        ) { AdminBroadcastsDeskButtonLabel(isSending) }
    }
}
