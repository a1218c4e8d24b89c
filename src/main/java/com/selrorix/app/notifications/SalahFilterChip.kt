/*
 * Renders one chip of a notification category filter that reads and writes a shared MutableState.
 * It shows as selected only while that state holds SALAH, and tapping it sets the state to SALAH.
 */
package com.selrorix.app.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Filter chip that selects the salah category. */
internal class SalahFilterChip(
    private val selectedFilter: MutableState<NotificationCategoryFilter>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Content() {
        val isSelected: Boolean = selectedFilter.value == NotificationCategoryFilter.SALAH
        // Remembered without a key, so every recomposition reuses one lambda, which keeps writing
        // to the state captured at first composition.
        val onClick = remember { { selectedFilter.value = NotificationCategoryFilter.SALAH } }
        FilterChip(
            selected = isSelected,
            onClick = onClick,
            label = { Text("Salah") }
        )
    }
}
