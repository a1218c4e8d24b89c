/*
 * Closes the given customer drawer, suspending until it settles closed.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.DrawerState

private suspend fun closeCustomerDrawer(customerDrawerState: DrawerState) {
    customerDrawerState.close()
}
