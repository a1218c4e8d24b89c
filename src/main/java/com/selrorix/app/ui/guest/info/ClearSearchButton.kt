/*
 * Shows a clear icon button only while the search query is non-empty; tapping it reports an empty
 * query through onSearchChange.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ClearSearchButton(private val searchQuery: String, private val onSearchChange: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        if (searchQuery.isNotEmpty()) {
            // The button does not clear any state itself. Once the caller updates searchQuery, the
            // button disappears on the next recomposition.
            IconButton(onClick = { onSearchChange("") }) {
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = "Clear search",
                )
            }
        }
    }
}
