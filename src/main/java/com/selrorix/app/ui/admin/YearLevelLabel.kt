package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label slot content for the year level input field of the form.
 */
internal val YearLevelLabel: @Composable () -> Unit = {
	Text(
		text = "Year Level"
	)
}
