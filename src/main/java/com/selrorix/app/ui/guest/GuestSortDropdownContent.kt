/*
 * Builds one menu item per sort option, each labelled by GuestSortOptionText so the active option
 * stands out. A click passes the option to setProductSort and then clears the shared expanded
 * flag, which closes the menu.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Items of the sort dropdown; choosing one applies it and closes the menu.
internal class GuestSortDropdownContent(
    private val sortOptions: List<String>,
    private val state: State<PublicState>,
    private val viewModel: PublicViewModel,
    private val isSortMenuExpanded: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Items follow sortOptions order, and an empty list yields a menu with no items.
        sortOptions.forEach { option ->
            DropdownMenuItem(
                text = { GuestSortOptionText(option, state)() },
                onClick = {
                    viewModel.setProductSort(option)
                    isSortMenuExpanded.value = false
                }
            )
        }
    }
}
