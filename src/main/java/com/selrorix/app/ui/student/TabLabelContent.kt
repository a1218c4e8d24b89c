/*
 * Wraps a tab's title as a callable composable whose weight reflects the selection.
 */
package com.selrorix.app.ui.student

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal class TabLabelContent(
    private val selected: Boolean,
    private val title: String
) {
    @Composable
    operator fun invoke() {
        // Both states use 13sp text, so selecting a tab changes only the weight, Bold versus
        // Medium, and never the label's size.
        Text(title, fontSize = 13.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium)
    }
}
