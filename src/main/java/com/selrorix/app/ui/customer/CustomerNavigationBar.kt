/*
 * Customer bottom bar: a Material 3 NavigationBar with surface colour and 6 dp tonal elevation. It
 * hosts the tab items, which read and write the shared selectedTab state.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

@Composable
internal fun CustomerNavigationBar(selectedTab: MutableState<CustomerTab>) {
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp,
    ) {
        CustomerNavigationItems(selectedTab)
    }
}
