/*
 * Draws the region filter pill for one entry of a lazy list and updates the region filter when it
 * is tapped.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.regionFilterItem(
    items: List<String>,
    index: Int,
    state: State<AdmissionListState>,
    viewModel: AdmissionViewModel
) {
    val region = items[index]
    // The pill counts as selected only when the state's selected region equals this entry exactly;
    // reading state.value here makes the pill recompose when the state changes.
    AdmissionFilterPill(
        label = region,
        isSelected = state.value.selectedRegionFilter == region,
        onClick = { viewModel.updateRegionFilter(region) }
    )
}
