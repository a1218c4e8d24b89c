/*
 * Opens the customer drawer, suspending until its animation finishes.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.DrawerState

internal suspend fun openCustomerDrawer(
    customerDrawerState: DrawerState,
) {
    customerDrawerState.open()
}
