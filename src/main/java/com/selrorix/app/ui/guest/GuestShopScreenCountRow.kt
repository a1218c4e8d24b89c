/*
 * Shows a row above the shop list with either a loading notice or the number of filtered products,
 * plus a reset button while any filter is active. Every value is read from the PublicState holder
 * on each recomposition. The reset button writes back only through the view model, and the row
 * changes once the state it reads changes.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.GuestShopScreenCountRow(
    state: State<PublicState>,
    model: PublicViewModel
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count comes from filteredProducts, so it reflects the current query and type filter.
        // For example, 3 matching items shows "3 resources available". While loading, no count is
        // shown.
        val text = if (state.value.isLoading) "Loading items..." else "${state.value.filteredProducts.size} resources available"
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodySmall
        )
        // The reset button appears only when the query has non-whitespace text or the type filter
        // is anything other than "All". A query of only spaces does not show it.
        if (state.value.productQuery.isNotBlank() || state.value.productTypeFilter != "All") {
            // Clears the query and sets the filter to "All", the same values the condition above
            // treats as inactive, so the button disappears once both take effect.
            TextButton(
                onClick = {
                    model.setProductQuery("")
                    model.setProductTypeFilter("All")
                },
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 2.dp),
                content = @Composable { Text("Reset filters", fontSize = 10.sp, fontWeight = FontWeight.ExtraBold) }
            )
        }
    }
}
