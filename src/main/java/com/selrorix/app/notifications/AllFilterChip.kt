/*
 * Chip for the ALL filter. It is selected while the shared filter state holds ALL, and a click
 * writes ALL into that same state. The count reads the current list, so three notifications show
 * "All (3)".
 */
package com.selrorix.app.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** Filter chip that shows every notification, with their number. */
internal class AllFilterChip(
    private val selectedFilter: MutableState<NotificationCategoryFilter>,
    private val allNotifications: State<List<AppNotification>>,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        // Both values are read during composition, so a new list or a change of filter redraws the
        // chip.
        FilterChip(
            selected = selectedFilter.value == NotificationCategoryFilter.ALL,
            onClick = { selectedFilter.value = NotificationCategoryFilter.ALL },
            label = { Text("All (${allNotifications.value.size})") },
        )
    }
}
