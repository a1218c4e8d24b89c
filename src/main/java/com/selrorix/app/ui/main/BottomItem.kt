package com.selrorix.app.ui.main

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One tab of [ShellBottomBar]; icon is shown unselected, selectedIcon when active.
 */
internal data class BottomItem(
    val route: String,
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
)
