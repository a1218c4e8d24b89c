/*
 * Picks the send button's text from isSending, showing "Sending..." while a request runs and "Send
 * to All Students" otherwise, in bold white to sit on the button's container colour.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.AdminBroadcastsDeskButtonLabel(isSending: MutableState<Boolean>) {
    Text(
        text = if (readIsSending(isSending)) "Sending..." else "Send to All Students",
        color = Color.White,
        fontWeight = FontWeight.Bold
    )
}
