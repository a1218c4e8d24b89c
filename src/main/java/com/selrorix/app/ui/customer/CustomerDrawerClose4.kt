/*
 * Closes the customer drawer, suspending until its close animation completes.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.DrawerState

private suspend fun closeCustomerDrawer(customerDrawerState: DrawerState) {
    customerDrawerState.close()
}
