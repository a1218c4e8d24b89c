/*
 * Lays out a row with a region toggle on the left and a sort button with its dropdown menu on the
 * right. The region is read from PublicState, and toggles go to the model's setRegion. The menu's
 * open flag lives in the caller-owned isSortMenuExpanded holder: the button sets it true,
 * dismissal sets it false, and the same holder is passed into the dropdown content. The button
 * label and the menu items are built by GuestShopSortLabel and GuestSortDropdownContent, each run
 * through with(...) { invoke() }.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.GuestShopScreenFilterRow(
    state: State<PublicState>,
    model: PublicViewModel,
    isSortMenuExpanded: MutableState<Boolean>,
    sortOptions: List<String>
) {
    // SpaceBetween pushes the toggle and the sort control to opposite edges of the full-width row.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RegionToggle(
            isIndia = state.value.isIndia,
            onToggle = { isIndia -> model.setRegion(isIndia) }
        )
        // The Box groups the button and its DropdownMenu so the menu is placed relative to the
        // button rather than the whole row.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            val shape = RoundedCornerShape(16.dp)
            // The outline uses outlineVariant at 70% alpha, giving a softer border than the full
            // theme colour.
            val borderStroke = BorderStroke(
                width = 1.dp,
                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.7f)
            )
            val containerColor = MaterialTheme.colorScheme.surface
            val contentColor = MaterialTheme.colorScheme.onSurface
            OutlinedButton(
                onClick = { isSortMenuExpanded.value = true },
                shape = shape,
                colors = ButtonDefaults.outlinedButtonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                ),
                border = borderStroke,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                content = @Composable {
                    with(GuestShopSortLabel(state)) { invoke() }
                }
            )
            // Menu visibility follows the shared holder on each recomposition. A dismiss request,
            // such as tapping outside the menu, resets the holder to false so the next button
            // press can reopen the menu.
            DropdownMenu(
                expanded = isSortMenuExpanded.value,
                onDismissRequest = { isSortMenuExpanded.value = false }
            ) {
                // Passes the sort options, state, view model and expansion holder into
                // GuestSortDropdownContent, then invokes the result inside the menu's content
                // scope.
                with(
                    GuestSortDropdownContent(
                        sortOptions = sortOptions,
                        state = state,
                        viewModel = model,
                        isSortMenuExpanded = isSortMenuExpanded
                    )
                ) { invoke() }
            }
        }
    }
}
