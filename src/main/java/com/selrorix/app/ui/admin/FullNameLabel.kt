package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Asterisk marks the name as required; nothing here enforces it.
 */
internal val FullNameLabel: @Composable () -> Unit = {
	Text(
		text = "Full Name *"
	)
}
