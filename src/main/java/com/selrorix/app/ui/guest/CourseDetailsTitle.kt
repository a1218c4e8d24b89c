package com.selrorix.app.ui.guest

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.selrorix.app.ui.theme.amiriFamily

/**
 * Title slot content shown in the Amiri font from the theme, bold, so the heading matches the
 * app's other titled screens.
 */
internal val CourseDetailsTitle: @Composable () -> Unit =
    {
        Text(
            text = "Course Details",
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily,
        )
    }
