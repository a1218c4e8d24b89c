package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * isSending is always cleared, even when the API returns null, so the form never stays locked
 * after a send. The dialog is closed and the list is refreshed only when the API returns a result.
 */
internal suspend fun AdminBroadcastsDeskSendBroadcast(
    context: Context,
    title: MutableState<String>,
    message: MutableState<String>,
    meetingUrl: MutableState<String>,
    platform: MutableState<String>,
    targetProgram: MutableState<String>,
    scheduledTime: MutableState<String>,
    isSending: MutableState<Boolean>,
    showCreateDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    broadcasts: MutableState<List<AdminBroadcastItem>>
) {
    val result: JSONObject? = sendAdminBroadcastApi(
        readTitle(title),
        readMessage(message),
        readMeetingUrl(meetingUrl),
        readPlatform(platform),
        readTargetProgram(targetProgram),
        readScheduledTime(scheduledTime)
    )

    writeIsSending(isSending, false)
    if (result == null) {
        Toast.makeText(context, "Failed to send broadcast", Toast.LENGTH_LONG).show()
        return
    }
    // A null result shows a failure text and keeps the dialog open. A non-null result shows its "message"
    // field, which optString turns into an empty string when the key is absent.
    val msg = result?.optString("message") ?: "Broadcast sent to all students!"
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    writeShowCreateDialog(showCreateDialog, false)
    refreshBroadcasts(scope, isLoading, broadcasts)
}
