/*
 * Shows the empty-review state and passes it the selected course filter; the item scope argument
 * goes unused.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ReviewsEmptyStateItem(private val selectedCourseFilter: MutableState<String>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Reading value here recomposes this item when the filter changes.
        RvEmptyState(selectedCourseFilter.value)
    }
}
