package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * RowScope content for the confirming button of an edit dialog.
 */
internal val SaveChangesLabel: @Composable RowScope.() -> Unit = {
	Text(
		text = "Save Changes"
	)
}
