/*
 * Closes the shared navigation drawer; run() suspends until the close animation finishes.
 */
package com.selrorix.app.ui.student

import androidx.compose.material3.DrawerState

internal class CloseDrawerFromItemAction(
    private val drawerState: DrawerState
) {
    suspend fun run() {
        drawerState.close()
    }
}
