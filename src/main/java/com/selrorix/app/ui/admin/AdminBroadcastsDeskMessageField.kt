/*
 * Renders the multi-line broadcast message input bound to the caller's message state: the field
 * shows readMessage's current value and each edit goes back through writeMessage, so the send step
 * reads exactly what was typed.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.AdminBroadcastsDeskMessageField(message: MutableState<String>) {
    val m = readMessage(message)
    // minLines = 3 keeps three lines of height even while the text is empty.
    OutlinedTextField(
        value = m,
        onValueChange = remember {
            { v: String ->
                writeMessage(message, v)
            }
        },
        label = { broadcastMessageLabel() },
        modifier = Modifier.fillMaxWidth(),
        minLines = 3
    )
}
