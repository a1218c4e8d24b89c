package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Row-scoped button content with only a text label, so no icon or spacing is added.
 */
internal val BackToAllCoursesLabel: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Back to All Courses",
        )
    }
