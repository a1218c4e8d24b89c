/*
 * Builds the drawer's account section as a column holding one row, which leads to the
 * role_selection route and forwards the chosen route to onItem.
 */
package com.selrorix.app.ui.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ShellDrawerAccountRows(
    private val currentRoute: String,
    private val onItem: (String, Boolean) -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(vertical = 4.dp),
        ) {
            // currentRoute goes to DrawerRow unchanged, and the route DrawerRow reports is passed
            // to onItem with true as the second argument.
            DrawerRow(
                label = "Sign In / Select Portal",
                icon = Icons.Default.AccountCircle,
                route = "role_selection",
                currentRoute = currentRoute,
                onNavigate = { onItem(it, true) },
            )
        }
    }
}
