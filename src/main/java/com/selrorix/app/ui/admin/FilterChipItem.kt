/*
 * Draws one filter chip per list index, each item pairing a filter value with its label.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private fun FilterChipItem(
    items: List<Pair<String, String>>,
    selectedFilter: MutableState<String>
) = object : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        val (filter, label) = items[itemIndex]
        // The chip shows as selected when its filter equals the shared state, and its click
        // handler is remembered per filter value.
        FilterChip(selectedFilter.value == filter, remember(filter) { selectFilterChip(filter, selectedFilter) }, FilterChipLabel(label))
    }
}
