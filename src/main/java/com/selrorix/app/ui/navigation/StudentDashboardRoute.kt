/*
 * Maps the student dashboard destination to the student portal, handing over the nav controller
 * and the smart-info view model unchanged.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.selrorix.app.ui.main.SmartInfoViewModel
import com.selrorix.app.ui.student.StudentPortalScreen

/** The student dashboard: the portal keeps a drawer of its own, so the shell's menu is not used. */
@Composable
fun StudentDashboardRoute(navController: NavHostController, smartInfo: SmartInfoViewModel, openMenu: () -> Unit) {
    StudentPortalScreen(navController, smartInfo)
}
