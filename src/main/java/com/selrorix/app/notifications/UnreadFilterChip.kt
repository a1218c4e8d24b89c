/*
 * Chip for the UNREAD filter. It is selected while the shared filter state holds UNREAD, and a
 * click writes UNREAD into that state. Unlike the ALL chip it shows no count, so it needs no
 * notification list.
 */
package com.selrorix.app.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Filter chip that shows only the notifications not read yet. */
internal class UnreadFilterChip(
    private val selectedFilter: MutableState<NotificationCategoryFilter>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        // Reading selectedFilter.value during composition redraws the chip whenever another chip
        // changes the filter.
        FilterChip(
            selected = selectedFilter.value == NotificationCategoryFilter.UNREAD,
            onClick = { selectedFilter.value = NotificationCategoryFilter.UNREAD },
            label = { Text("Unread") },
        )
    }
}
