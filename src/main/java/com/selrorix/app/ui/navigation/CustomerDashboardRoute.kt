/*
 * Maps the customer dashboard destination to the customer portal screen, forwarding the nav
 * controller and the smart-info view model unchanged.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.selrorix.app.ui.customer.CustomerPortalScreen
import com.selrorix.app.ui.main.SmartInfoViewModel

/**
 * The customer portal. It has a drawer of its own (the shell gives dedicated portals none), so the
 * shell's [openMenu] is not used there.
 */
@Composable
fun CustomerDashboardRoute(navController: NavHostController, smartInfo: SmartInfoViewModel, openMenu: () -> Unit) {
    CustomerPortalScreen(navController, smartInfo)
}
