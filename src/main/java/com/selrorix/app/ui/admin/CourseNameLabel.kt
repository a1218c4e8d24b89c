package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label slot content for the course name input field of the form.
 */
internal val CourseNameLabel: @Composable () -> Unit = {
	Text(
		text = "Course Name"
	)
}
