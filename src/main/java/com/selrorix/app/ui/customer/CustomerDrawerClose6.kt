/*
 * Closes the customer drawer, suspending until its close animation finishes.
 */
package com.selrorix.app.ui.customer

import androidx.compose.material3.DrawerState

private suspend fun closeCustomerDrawer(customerDrawerState: DrawerState) {
    customerDrawerState.close()
}
