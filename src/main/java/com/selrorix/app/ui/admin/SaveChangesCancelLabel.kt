package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope content for a dismiss button; shows only this label.
 */
internal val SaveChangesCancelLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "Cancel"
	)
}
