/*
 * Draws the status filter pill for one entry of a lazy list and updates the status filter when it
 * is tapped.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun LazyItemScope.statusFilterItem(
    items: List<String>,
    index: Int,
    state: State<AdmissionListState>,
    viewModel: AdmissionViewModel
) {
    val status = items[index]
    // The pill counts as selected only when the state's selected status equals this entry exactly;
    // reading state.value here makes the pill recompose when the state changes.
    AdmissionFilterPill(
        label = status,
        isSelected = state.value.selectedStatusFilter == status,
        onClick = { viewModel.updateStatusFilter(status) }
    )
}
