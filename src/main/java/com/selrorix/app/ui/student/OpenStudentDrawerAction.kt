/*
 * Opens the shared navigation drawer; run() suspends until the open animation finishes.
 */
package com.selrorix.app.ui.student

import androidx.compose.material3.DrawerState

internal class OpenStudentDrawerAction(
    private val drawerState: DrawerState
) {
    suspend fun run() {
        drawerState.open()
    }
}
