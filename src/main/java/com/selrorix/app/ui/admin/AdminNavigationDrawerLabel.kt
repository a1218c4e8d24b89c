/*
 * Renders a drawer entry's menu title, bold when selected and medium weight otherwise.
 */
package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
internal fun AdminNavigationDrawerLabel(menu: AdminMenu, isSelected: Boolean) {
    // Size is fixed at 13sp for every entry.
    Text(
        text = menu.title,
        fontSize = 13.sp,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
    )
}
