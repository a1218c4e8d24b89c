/*
 * Shows a clear button only while the search query is non-empty. Clicking it resets the query to
 * an empty string through the view model.
 */
package com.selrorix.app.ui.admin.admissions

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
fun SearchClearButton(
    state: State<AdmissionListState>,
    viewModel: AdmissionViewModel
) {
    if (state.value.searchQuery.isNotEmpty()) {
        IconButton(
            onClick = { viewModel.updateSearchQuery("") },
            content = { AdmissionIcon("✕") }
        )
    }
}
