/*
 * Adds one filter chip to a lazy list for each category string, all sharing a single MutableState
 * that holds the selected category name. Tapping a chip stores that chip's category in the state
 * through a ReviewsSelectCourseFilter. Compose then recomposes the chips, and any chip whose
 * string equals the stored value shows as selected. Each chip's text comes from
 * ReviewsFilterChipLabel, which is given the full testimonials list.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.selrorix.app.content.Testimonial

internal fun LazyListScope.ReviewsFilterChipItem(
    items: List<String>,
    selectedCourseFilter: MutableState<String>,
    testimonials: List<Testimonial>,
) {
    // No key is given, so items are identified by position, and two equal strings would both show
    // as selected.
    items(items) { category ->
        val isSelected = selectedCourseFilter.value == category
        // Selection changes the container and label colours, and switches the border from a
        // half-transparent outline to the primary colour.
        FilterChip(
            selected = isSelected,
            onClick = remember(selectedCourseFilter, category) {
                // remember reuses the same handler object across recompositions until the state or
                // category changes.
                ReviewsSelectCourseFilter(category, selectedCourseFilter)
            },
            label = { ReviewsFilterChipLabel(category, testimonials, isSelected) },
            shape = RoundedCornerShape(12.dp),
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                labelColor = MaterialTheme.colorScheme.onSurface,
                selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = isSelected,
                borderColor = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f),
            ),
        )
    }
}
