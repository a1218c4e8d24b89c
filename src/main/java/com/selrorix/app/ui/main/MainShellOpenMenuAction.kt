/*
 * Opens the drawer held in drawerState, suspending until DrawerState.open returns, so it must be
 * called from a coroutine.
 */
package com.selrorix.app.ui.main

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class MainShellOpenMenuAction(
    private val drawerState: DrawerState,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
