/*
 * Draws the menu button that opens the navigation drawer.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrawerNavigationIcon(private val scope: CoroutineScope, private val drawerState: DrawerState) {
    /**
     * Renders the navigation icon that opens the drawer.
     */
    @Composable
    operator fun invoke() {
        // DrawerState.open is a suspend call, so the non-suspending click handler launches
        // OpenDrawerAction in the supplied scope instead of calling it directly.
        IconButton(onClick = { scope.launch(block = OpenDrawerAction(drawerState)) }) {
            // Screen readers announce the content description for this button.
            Icon(
                Icons.Default.Menu,
                contentDescription = "Buka Menu"
            )
        }
    }
}
