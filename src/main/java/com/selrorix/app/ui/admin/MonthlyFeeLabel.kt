package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label only; the amount's currency is picked by a separate option.
 */
internal val MonthlyFeeLabel: @Composable () -> Unit = {
	Text(
		text = "Monthly Fee"
	)
}
