/*
 * Renders the Academic chip of the notification filter row. It reads the shared selected-category
 * state to decide whether it is shown selected, and a click writes ACADEMIC into that same state.
 */
package com.selrorix.app.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Filter chip that selects the academic category. */
internal class AcademicFilterChip(
    private val selectedFilter: MutableState<NotificationCategoryFilter>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        val isSelected: Boolean = selectedFilter.value == NotificationCategoryFilter.ACADEMIC
        // Remembered without keys, so every recomposition reuses the first click lambda instead of
        // creating a new one.
        val onClick = remember { { selectedFilter.value = NotificationCategoryFilter.ACADEMIC } }
        FilterChip(
            selected = isSelected,
            onClick = onClick,
            label = { Text("Academic") }
        )
    }
}
