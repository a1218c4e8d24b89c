/*
 * Draws one category filter chip in a lazy list slot. It looks up the category by index, compares
 * it with the shared selection state, and builds the chip's click action and label from that
 * result. Tapping a chip writes its category into the same MutableState that every chip reads. The
 * state change then triggers recomposition, which moves the highlight to the tapped chip.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

/** Category chip item composable for the CategoryRow items block. */
internal class CategoryChipItem(
    private val items: List<String>,
    private val selectedCategory: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws, so the lazy list's count has to
        // equal items.size.
        val cat = items[index]
        // The match ignores case, so a selection of "all" highlights a chip labelled "All". If two
        // entries differ only in case, both show as selected.
        val isSelected = cat.equals(selectedCategory.value, ignoreCase = true)
        FilterChip(
            selected = isSelected,
            onClick = SelectCategoryAction(cat, selectedCategory),
            label = { CategoryChipLabel(cat, isSelected)() },
            shape = RoundedCornerShape(12.dp),
            colors =
                FilterChipDefaults.filterChipColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    labelColor = MaterialTheme.colorScheme.onSurface,
                    selectedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                    selectedLabelColor = MaterialTheme.colorScheme.onPrimaryContainer,
                ),
            border =
                FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = isSelected,
                    borderColor =
                        if (isSelected) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.outlineVariant.copy(0.5f),
                ),
        )
    }
}
