package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Renders one course-language filter chip for the item at index; items hold (key, label) pairs and
 * index must be within items.
 */
private class CourseLanguageChipItem(
    private val items: List<Pair<String, String>>,
    private val state: State<Any?>,
    private val viewModel: PublicViewModel,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val (key, label) = items[index]
        // Case-insensitive match, so a filter stored in any case still selects this chip.
        val selected = guestCoursesScreenState(state).courseLanguageFilter.equals(
            key,
            ignoreCase = true,
        )
        FilterChip(
            selected = selected,
            onClick = CourseLanguageAction(viewModel, key),
            label = CourseLanguageChipLabel(label, selected),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.surface,
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
            ),
        )
    }
}

@Immutable
private data class CourseLanguageChipLabel(
    private val label: String,
    private val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = label,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
