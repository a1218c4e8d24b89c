/*
 * Renders one course-method filter chip for a lazy list item from the key and label pair at index.
 * The chip shows as selected when the state's method filter equals the key, ignoring case, and a
 * click hands the key to the view model. Selected chips fill with the primary colour.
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
import androidx.compose.ui.unit.sp

@Composable
private fun LazyItemScope.CourseMethodChipItem(
    items: List<Pair<String, String>>,
    state: State<PublicState>,
    viewModel: PublicViewModel,
    index: Int,
) {
    val (key, label) = items[index]
    // A filter that differs from the key only in letter case still counts as selected.
    val selected = state.value.courseMethodFilter.equals(
        key,
        ignoreCase = true,
    )
    FilterChip(
        selected = selected,
        onClick = { viewModel.setCourseMethodFilter(key) },
        label = { CourseMethodChipLabel(label, selected) },
        shape = CircleShape,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = MaterialTheme.colorScheme.surface,
            labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
            selectedContainerColor = MaterialTheme.colorScheme.primary,
            selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
        ),
    )
}

@Composable
private fun CourseMethodChipLabel(
    label: String,
    selected: Boolean,
) {
    // The label keeps one weight whether or not the chip is selected.
    Text(text = label, fontSize = 13.sp)
}
