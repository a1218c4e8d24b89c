/*
 * Wraps opening the drawer as a suspend block that takes a CoroutineScope, the shape launch
 * expects, so an instance can be passed as launch's block.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class OpenDrawerAction(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    /**
     * Opens the drawer when triggered.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
