package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Plain label slot content with no styling, taking the theme defaults.
 */
internal val HifzProgramLabel: @Composable () -> Unit = {
	Text(
		text = "Hifz Student"
	)
}
