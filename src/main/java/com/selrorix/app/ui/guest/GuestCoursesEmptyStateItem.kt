/*
 * Adds one list item for the empty-courses state. Its clear action resets the query to an empty
 * string and both filters to "All".
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.GuestCoursesEmptyStateItem(viewModel: PublicViewModel) {
    item {
        GuestCoursesEmptyState(
            onClearFilters = {
                viewModel.setCourseQuery("")
                viewModel.setCourseMethodFilter("All")
                viewModel.setCourseLanguageFilter("All")
            },
        )
    }
}
