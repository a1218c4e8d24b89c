package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Plain label slot content, so any parent composable can host it.
 */
internal val AlimProgramLabel: @Composable () -> Unit = {
	Text(
		text = "Alim / Alima"
	)
}
