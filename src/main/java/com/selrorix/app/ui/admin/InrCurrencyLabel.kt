package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for one currency option, shown beside the USD alternative.
 */
internal val InrCurrencyLabel: @Composable () -> Unit = {
	Text(
		text = "INR (₹)"
	)
}
