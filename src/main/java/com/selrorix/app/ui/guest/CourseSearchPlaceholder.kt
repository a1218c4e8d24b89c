package com.selrorix.app.ui.guest

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Placeholder text of the course search field.
 */
internal val CourseSearchPlaceholder: @Composable () -> Unit = {
    Text(
        text = "Search courses, topics, subjects...",
        color = Color.White.copy(alpha = 0.65f),
        style = MaterialTheme.typography.bodyMedium,
    )
}
