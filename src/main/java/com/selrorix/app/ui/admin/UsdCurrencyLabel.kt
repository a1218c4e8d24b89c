package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label for the other currency option, paired with the INR choice.
 */
internal val UsdCurrencyLabel: @Composable () -> Unit = {
	Text(
		text = "USD ($)"
	)
}
