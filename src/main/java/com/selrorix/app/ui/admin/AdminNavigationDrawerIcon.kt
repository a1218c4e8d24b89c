package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Icon of a drawer menu entry, tinted dark green when the entry is selected
@Composable
fun AdminNavigationDrawerIcon(menu: AdminMenu, isSelected: Boolean) {
    // contentDescription reuses the menu title, so screen readers announce the same text as the
    // entry label; the size stays 20dp in both states.
    Icon(
        imageVector = menu.icon,
        contentDescription = menu.title,
        modifier = Modifier.size(20.dp),
        tint = if (isSelected) Color(0xFF0F3D2E) else Color.Gray
    )
}
