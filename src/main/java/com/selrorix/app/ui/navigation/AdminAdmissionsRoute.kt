/*
 * Wires the admissions list and one admission's detail screen into navigation. The list pushes the
 * detail route with the tapped id, and the detail route reads that id back and pops the stack to
 * go back.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selrorix.app.ui.admin.admissions.AdminAdmissionDetailScreen
import com.selrorix.app.ui.admin.admissions.AdmissionList

/** The admissions list as a destination of its own; an admission opens on its detail route. */
@Composable
fun AdminAdmissionsRoute(navController: NavHostController) {
    AdmissionList(hiltViewModel(), onOpen = { navController.navigate(Routes.admissionDetailRoute(it)) })
}

@Composable
fun AdminAdmissionDetailRoute(navController: NavHostController) {
    // The argument is read once and remembered for this entry; a missing admissionId is passed on
    // as an empty string.
    val id = remember { navController.currentBackStackEntry?.arguments?.getString("admissionId").orEmpty() }
    AdminAdmissionDetailScreen(id, hiltViewModel(), onBack = { navController.popBackStack() }, onRegistered = {})
}
