package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Small white label, so it suits a colored chip or compact button.
 */
internal val AssignCourseButtonLabel: @Composable () -> Unit = {
	Text(
		text = "🎓 Assign Course",
		color = Color.White,
		fontSize = 11.sp
	)
}
