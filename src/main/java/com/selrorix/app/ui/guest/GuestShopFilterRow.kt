/*
 * Draws a horizontally scrolling strip of filter chips inside a lazy list item, one chip per (key,
 * label) pair. Each recomposition works out selection by comparing a chip's key with
 * productTypeFilter in the observed state, and a tap hands that key to the view model. The row
 * keeps no state of its own, so the highlighted chip changes only once the view model updates
 * PublicState. As a LazyItemScope extension it can only be called from within a lazy list item.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Horizontal row of product type filter chips; each pair is (type key, label).
@Composable
internal fun LazyItemScope.GuestShopFilterRow(
    typeFilters: List<Pair<String, String>>,
    state: State<PublicState>,
    viewModel: PublicViewModel,
) {
    // Filling the width and scrolling horizontally lets any number of filters fit, with 8dp gaps
    // between chips.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // No key lambda is given, so items are keyed by position. If two pairs share a type key,
        // both chips show as selected. For example, with productTypeFilter "x", every pair whose
        // key is "x" highlights. An unselected chip gets a 60%-alpha outline, and a selected one
        // gets none.
        items(
            items = typeFilters,
        ) { (type, labelText) ->
            val selected = state.value.productTypeFilter == type
            // Tapping the selected chip calls setProductTypeFilter with the same key again; whether that
            // clears the filter is up to the view model.
            FilterChip(
                selected = selected,
                onClick = { viewModel.setProductTypeFilter(type) },
                shape = CircleShape,
                label = {
                    Text(
                        text = labelText,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    )
                },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    labelColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = selected,
                    borderColor = if (selected) Color.Transparent
                    else MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f),
                    selectedBorderColor = Color.Transparent,
                ),
            )
        }
    }
}
