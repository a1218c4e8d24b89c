package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label slot content for the phone field, separate from WhatsApp.
 */
internal val PhoneLabel: @Composable () -> Unit = {
	Text(
		text = "Phone"
	)
}
