/*
 * Renders one course-language filter chip for a lazy list item. The pair at index supplies the
 * filter key and the visible label. The chip counts as selected when the state's language filter
 * equals that key, and a click passes the key to the view model. A selected chip also gets a
 * semibold label.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
private fun LazyItemScope.CourseLanguageChipItem(
    items: List<Pair<String, String>>,
    state: State<PublicState>,
    viewModel: PublicViewModel,
    index: Int,
) {
    // index must lie within items, or this lookup throws.
    val (key, label) = items[index]
    // Letter case is ignored, so a filter stored as "EN" still selects the chip keyed "en".
    val selected = state.value.courseLanguageFilter.equals(
        key,
        ignoreCase = true,
    )
    FilterChip(
        selected = selected,
        onClick = { viewModel.setCourseLanguageFilter(key) },
        label = { CourseLanguageChipLabel(label, selected) },
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    )
}

@Composable
private fun CourseLanguageChipLabel(
    label: String,
    selected: Boolean,
) {
    // Weight is the only style tied to selection here; the text colour comes from the chip's label
    // colours.
    Text(
        text = label,
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
    )
}
