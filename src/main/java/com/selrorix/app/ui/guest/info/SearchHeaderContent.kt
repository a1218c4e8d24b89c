/*
 * Shows the hero search header bound to a shared MutableState. It displays the current query and
 * writes each edit back, so other composables reading searchQuery see the change.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** First feed item: hero search header. */
internal class SearchHeaderContent(
    private val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        FqHeroSearchHeader(
            query = searchQuery.value,
            onQueryChange = { searchQuery.value = it },
        )
    }
}
