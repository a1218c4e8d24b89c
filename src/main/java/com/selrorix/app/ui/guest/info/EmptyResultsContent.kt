/*
 * Shows the empty-results view for the current search text and selected category. It reads both
 * MutableStates during composition, so the view recomposes when either one changes.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** FQ empty results view. */
internal class EmptyResultsContent(
    private val searchQuery: MutableState<String>,
    private val selectedCategory: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) =
        FqEmptyResults(
            searchQuery = searchQuery.value,
            selectedCategory = selectedCategory.value,
        )
}
