/*
 * Shows the placeholder text for one key-outcome field, numbered from one, so index 0 reads
 * "Outcome #1".
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal class CourseFormOutcomeLabel(private val index: Int) {
    @Composable
    operator fun invoke() {
        Text(
          "Outcome #" + (index + 1),
        )
    }
}
