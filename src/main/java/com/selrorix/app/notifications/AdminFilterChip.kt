/*
 * Renders the Admin chip of the notification filter row. It reads the shared selected-category
 * state to decide whether it is shown selected, and a click writes ADMIN into that same state.
 */
package com.selrorix.app.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Filter chip that selects the admin category. */
internal class AdminFilterChip(
    private val selectedFilter: MutableState<NotificationCategoryFilter>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        val isSelected: Boolean = selectedFilter.value == NotificationCategoryFilter.ADMIN
        // Remembered without keys, so every recomposition reuses the first click lambda instead of
        // creating a new one.
        val onClick = remember { { selectedFilter.value = NotificationCategoryFilter.ADMIN } }
        FilterChip(
            selected = isSelected,
            onClick = onClick,
            label = { Text("Admin") }
        )
    }
}
