/*
 * Produces an index-based lazy item lambda that draws one status filter chip from items; the chip
 * is selected when statusFilter.value equals its key and sets that key on click.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * An index outside items throws, so the caller's item count must match items.size.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun StatusFilterChipItem(
    items: List<Pair<String, String>>,
    statusFilter: MutableState<String>
): @Composable LazyItemScope.(Int) -> Unit =
    { index: Int ->
        val (key, label) = items[index]
        val selected = statusFilter.value == key
        FilterChip(
            selected = selected,
            onClick = remember(key) { SetStatusFilterAction(key, statusFilter) },
            label = FilterChipLabel(label)
        )
    }
