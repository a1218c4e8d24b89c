/*
 * Emits ShellBottomBar only when showBottomBar is true, passing the route and both callbacks
 * through unchanged; otherwise it draws nothing.
 */
package com.selrorix.app.ui.main

import androidx.compose.runtime.Composable

internal class MainShellBottomBarContent(
    private val showBottomBar: Boolean,
    private val currentRoute: String,
    private val onNavigate: (String, Boolean) -> Unit,
    private val openMenu: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        if (showBottomBar) {
            ShellBottomBar(
                currentRoute = currentRoute,
                onNavigate = onNavigate,
                openMenu = openMenu,
            )
            }
        }
}
