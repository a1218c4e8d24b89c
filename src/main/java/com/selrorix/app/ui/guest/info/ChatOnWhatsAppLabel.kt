package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Chat icon from the AutoMirrored set, so it flips in right-to-left layouts; 18.dp, larger than
 * the 16.dp map icon.
 */
internal object ChatOnWhatsAppLabel {
    /**
     * The icon's contentDescription is null because the label already says what the button does.
     */
    val content: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Chat,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "Chat on WhatsApp", fontWeight = FontWeight.Bold)
    }
}
