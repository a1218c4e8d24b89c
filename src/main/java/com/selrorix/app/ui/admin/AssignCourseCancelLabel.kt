package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Second Cancel label, kept apart from the other dismiss button's label.
 */
internal val AssignCourseCancelLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "Cancel"
	)
}
