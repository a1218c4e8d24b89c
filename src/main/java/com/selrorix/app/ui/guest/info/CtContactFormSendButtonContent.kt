/*
 * Draws the label row of the contact form's send button, choosing between a sending look and an
 * idle look from isSubmitting. The class only reads that state and never writes it, so whatever
 * owns the submit flow must set it true before sending and false afterwards.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

internal class CtContactFormSendButtonContent(
    private val isSubmitting: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(buttonScope: RowScope) {
        // Reading isSubmitting.value during composition subscribes this content, so a write
        // elsewhere recomposes it into the other branch.
        if (isSubmitting.value) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
            Text("Sending Message...")
        } else {
            // A null content description marks the icon as decorative, since the text beside it
            // carries the label.
            Icon(
                Icons.AutoMirrored.Filled.Send,
                null,
                modifier = Modifier.size(18.dp)
            )
            // Both branches place the same 8dp gap before the text, so the spacing stays the same
            // when the state flips.
            Spacer(Modifier.width(8.dp))
            Text("Send Message", fontWeight = FontWeight.Bold)
        }
    }
}
