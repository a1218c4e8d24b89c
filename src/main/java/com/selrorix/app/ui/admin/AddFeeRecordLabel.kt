/*
 * Supplies the fixed "Add Fee Record" text as row content for a button or similar row.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val AddFeeRecordLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "Add Fee Record"
	)
}
