/*
 * Builds one horizontally scrolling row of filter pills inside a lazy list. The row starts with a
 * show-all pill and one pill per ProductType, then has an all pill and one pill per ProductStatus.
 * Selection is read from the shared ProductListState, and each click goes through the view model's
 * setTypeFilter or setStatusFilter.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorix.app.data.model.ProductStatus
import com.selrorix.app.data.model.ProductType

@Composable
internal fun LazyItemScope.ProductStatusFilterItem(
    state: State<ProductListState>,
    viewModel: ProductViewModel
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 2.dp)
    ) {
        item {
            AdminFilterPill(
                label = "\uD83D\uDCE6 عرض الكل",
                isSelected = state.value.selectedTypeFilter == null,
                onClick = { viewModel.setTypeFilter(null) }
            )
        }
        // Pills follow enum declaration order, so adding a ProductType entry adds a pill here with
        // no other change.
        items(ProductType.entries.size) { index ->
            val type = ProductType.entries[index]
            // The filter may hold either the enum name or its label
            val isSelected = state.value.selectedTypeFilter.equals(type.name, ignoreCase = true) ||
                state.value.selectedTypeFilter.equals(type.label, ignoreCase = true)
            // Tapping the selected pill passes null and clears the type filter. Tapping any other
            // pill stores the enum name, which the case-insensitive check above matches, so that
            // pill then shows as selected.
            AdminFilterPill(
                label = "${type.emoji} ${type.label}",
                isSelected = isSelected,
                onClick = { viewModel.setTypeFilter(if (isSelected) null else type.name) }
            )
        }
        item {

        }
        item {
            AdminFilterPill(
                label = "الكل",
                isSelected = state.value.selectedStatusFilter == null,
                onClick = { viewModel.setStatusFilter(null) }
            )
        }
        items(ProductStatus.entries.size) { index ->
            val status = ProductStatus.entries[index]
            // The filter may hold either the enum name or its label
            val isSelected = state.value.selectedStatusFilter.equals(status.name, ignoreCase = true) ||
                state.value.selectedStatusFilter.equals(status.label, ignoreCase = true)
            // Status pills use the same toggle rule: a second tap on the selected status sends
            // null.
            AdminFilterPill(
                label = status.label,
                isSelected = isSelected,
                onClick = { viewModel.setStatusFilter(if (isSelected) null else status.name) }
            )
        }
    }
}
