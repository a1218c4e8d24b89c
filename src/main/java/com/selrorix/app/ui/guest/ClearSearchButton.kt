/*
 * Shows a clear button only while the product query has text; tapping it empties the query through
 * the view model.
 */
package com.selrorix.app.ui.guest

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun ClearSearchButton(state: PublicState, viewModel: PublicViewModel) {
    if (state.productQuery.isNotEmpty()) {
        IconButton(onClick = { viewModel.setProductQuery("") }) {
            ClearSearchIcon()
        }
    }
}
