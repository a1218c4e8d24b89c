/*
 * Shows the admin bottom bar: it reads the selected menu from shared state, writes taps back into
 * it, and opens the drawer from the caller's coroutine scope.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AdminDashboardBottomBarContent(
    activeMenu: MutableState<AdminMenu>,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    AdminQuickBottomBar(
        activeMenu = activeMenu.value,
        onSelectMenu = remember(activeMenu) { { menu: AdminMenu -> activeMenu.value = menu } },
        onOpenMore = { scope.launch { drawerState.open() } }
    )
}
