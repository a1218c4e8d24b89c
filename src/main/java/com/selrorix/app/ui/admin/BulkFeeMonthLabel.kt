package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The example in the label only hints at format; nothing validates it.
 */
internal val BulkFeeMonthLabel: @Composable () -> Unit = {
	Text(
		text = "Month (e.g. May 2026)"
	)
}
