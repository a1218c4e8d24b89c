/*
 * Hands the admin dashboard destination straight to its screen, passing on the controller and the
 * shared smart-info view model unchanged.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.selrorix.app.ui.admin.AdminDashboardScreen
import com.selrorix.app.ui.main.SmartInfoViewModel

/** The admin portal, with its own drawer and bars; the prayer banner reads [smartInfo]. */
@Composable
fun AdminDashboardRoute(navController: NavHostController, smartInfo: SmartInfoViewModel) {
    AdminDashboardScreen(navController, smartInfo)
}
