package com.selrorix.app.ui.main

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Private to this file, so only code in BottomItem.kt can build it; icon is shown unselected,
 * selectedIcon when active.
 */
private data class BottomItem(
    val route: String,
    val label: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
)
