/*
 * Draws a horizontal row of four filter chips, ALL, FEATURED, LIVE and RECORDED, and marks the
 * chip whose key equals selectedFilter.value. A click goes to a SelectFilter handler built from
 * that chip's key and the shared filter state.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

@Composable
internal fun FilterRow(state: State<EnrolStep1State>, selectedFilter: MutableState<String>) {
    // Rebuilt on each recomposition so the ALL label follows the course count; for example, 12
    // courses gives "All (12)".
    val filters = listOf(
        "ALL" to "All (${state.value.courses.size})",
        "FEATURED" to "⭐ Featured",
        "LIVE" to "🔴 Live Classes",
        "RECORDED" to "📹 Recorded"
    )
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(filters.size) { index ->
            val (key, label) = filters[index]
            // If the value matches none of the four keys, no chip is shown as selected.
            val isSelected = selectedFilter.value == key
            // remember(key) keeps one click handler per key across recompositions.
            FilterChip(
                selected = isSelected,
                onClick = remember(key) { SelectFilter(key, selectedFilter) },
                label = { FilterLabel(label, isSelected) },
                shape = CircleShape,
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    selectedContainerColor = MaterialTheme.colorScheme.primary,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimary
                )
            )
        }
    }
}
