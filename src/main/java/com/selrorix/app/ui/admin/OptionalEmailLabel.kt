package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label text only; optional handling of blank email lies elsewhere.
 */
internal val OptionalEmailLabel: @Composable () -> Unit = {
	Text(
		text = "Email (Optional)"
	)
}
