package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/**
 * Font size 11.sp keeps this emoji label compact within its row.
 */
internal val MarkFeePaidLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "✅ Mark Paid",
		fontSize = 11.sp
	)
}
