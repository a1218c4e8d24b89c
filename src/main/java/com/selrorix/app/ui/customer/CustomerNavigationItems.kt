/*
 * Draws three bottom-bar tabs (Orders, Downloads, Profile), each bound to one CustomerTab value. A
 * tab shows as selected when selectedTab holds its value, and tapping it writes that value back.
 * The bar and any screen reading selectedTab then recompose together. All three items use the same
 * dark green selected icon and text colour and a light green indicator.
 */
package com.selrorix.app.ui.customer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

/**
 * Declared on RowScope because NavigationBarItem is a RowScope extension, so this can only be
 * called inside a row such as the NavigationBar's content.
 */
@Composable
internal fun RowScope.CustomerNavigationItems(selectedTab: MutableState<CustomerTab>) {
    // The icon has a null content description, so the label text is what identifies the tab to
    // accessibility services.
    NavigationBarItem(
        selected = selectedTab.value == CustomerTab.ORDERS,
        onClick = { selectedTab.value = CustomerTab.ORDERS },
        icon = { Icon(Icons.Default.ShoppingBag, contentDescription = null) },
        label = { Text("Orders") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = Color(0xFF0F5132),
            selectedTextColor = Color(0xFF0F5132),
            indicatorColor = Color(0xFFE8F5E9),
        ),
    )
    // Same pattern as Orders, with only the enum value, icon and label changed. A further tab
    // needs its own copy of this block plus a matching CustomerTab value.
    NavigationBarItem(
        selected = selectedTab.value == CustomerTab.DOWNLOADS,
        onClick = { selectedTab.value = CustomerTab.DOWNLOADS },
        icon = { Icon(Icons.Default.Download, contentDescription = null) },
        label = { Text("Downloads") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = Color(0xFF0F5132),
            selectedTextColor = Color(0xFF0F5132),
            indicatorColor = Color(0xFFE8F5E9),
        ),
    )
    // Profile selection depends only on selectedTab. If selectedTab holds a CustomerTab value with
    // no item here, no tab appears selected.
    NavigationBarItem(
        selected = selectedTab.value == CustomerTab.PROFILE,
        onClick = { selectedTab.value = CustomerTab.PROFILE },
        icon = { Icon(Icons.Default.Person, contentDescription = null) },
        label = { Text("Profile") },
        colors = NavigationBarItemDefaults.colors(
            selectedIconColor = Color(0xFF0F5132),
            selectedTextColor = Color(0xFF0F5132),
            indicatorColor = Color(0xFFE8F5E9),
        ),
    )
}
