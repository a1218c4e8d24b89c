/*
 * Sends an admin broadcast built from four form fields, then shows a toast and closes the dialog.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun sendBulkStudentMessage(
    context: Context,
    onDismiss: () -> Unit,
    title: MutableState<String>,
    message: MutableState<String>,
    type: MutableState<String>,
    audience: MutableState<String>,
) {
    // Field values are read once, when the call is made.
    val body = JSONObject().apply {
        put("title", title.value)
        put("message", message.value)
        put("type", type.value)
        put("audience", audience.value)
    }
    val res = sendAdminBulkStudentMessageApi(body)
    // A null response shows "Sent", and a response without a message key shows "Broadcast sent!".
    val msg = res?.optString("message", "Broadcast sent!") ?: "Sent"
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    onDismiss()
}
