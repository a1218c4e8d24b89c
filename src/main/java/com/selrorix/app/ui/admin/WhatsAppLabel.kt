package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Own label, so the WhatsApp number is entered apart from phone.
 */
internal val WhatsAppLabel: @Composable () -> Unit = {
	Text(
		text = "WhatsApp"
	)
}
