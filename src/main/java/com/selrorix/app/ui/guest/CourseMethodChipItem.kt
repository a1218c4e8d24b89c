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
import androidx.compose.ui.unit.sp

/**
 * Renders one course-method filter chip for the item at index; items hold (key, label) pairs and
 * index must be within items.
 */
private class CourseMethodChipItem(
    private val items: List<Pair<String, String>>,
    private val state: State<Any?>,
    private val viewModel: PublicViewModel,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val (key, label) = items[index]
        // Selection matches the stored filter against the key ignoring case, so "Online" and
        // "online" select the same chip.
        val selected = guestCoursesScreenState(state).courseMethodFilter.equals(
            key,
            ignoreCase = true,
        )
        FilterChip(
            selected = selected,
            onClick = CourseMethodFilterAction(viewModel, key),
            label = CourseMethodChipLabel(label, selected),
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = MaterialTheme.colorScheme.surface,
                labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                selectedContainerColor = MaterialTheme.colorScheme.primary,
                selectedLabelColor = MaterialTheme.colorScheme.onPrimary,
            ),
        )
    }
}

/**
 * Marked immutable so an equal label and selected pair can be treated as unchanged during
 * recomposition.
 */
@Immutable
private data class CourseMethodChipLabel(
    private val label: String,
    private val selected: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(text = label, fontSize = 13.sp)
    }
}
