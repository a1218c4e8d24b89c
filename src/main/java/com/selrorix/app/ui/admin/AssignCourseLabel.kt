package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope button label; the chip variant elsewhere adds an emoji.
 */
internal val AssignCourseLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "Assign Course"
	)
}
