/*
 * Lays out the category chips in a full-width horizontal lazy row with 8 dp gaps. It creates one
 * CategoryChipItem per entry of categories, and every chip shares the same selectedCategory state.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Second feed item: category chips row. */
internal class CategoryRowContent(
    private val categories: List<String>,
    private val selectedCategory: MutableState<String>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) =
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The key is null, so chips are tracked by position. The content type comes from
            // CategoryItemsNoKey, which returns null for every item, so all chips share a single
            // content type.
            items(
                count = categories.size,
                key = null,
                contentType = CategoryItemsContentType(CategoryItemsNoKey, categories),
                itemContent = { CategoryChipItem(categories, selectedCategory)(this, it) },
            )
        }
}
