/*
 * Shows the guest course list and turns its three actions into navigation. A course opens the
 * route Routes.guestCourseRoute builds from its id, and a custom request navigates to the fixed
 * guest_custom_syllabus route.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.guest.GuestCoursesScreen
import com.selrorix.app.ui.guest.PublicViewModel

internal class GuestCoursesComposable(
    private val publicVm: PublicViewModel,
    private val enrol: (String?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        GuestCoursesScreen(
            publicVm,
            onOpenCourse = { id -> navController.navigate(Routes.guestCourseRoute(id)) },
            onEnrol = enrol,
            onCustomRequest = { navController.navigate("guest_custom_syllabus") },
        )
    }
}
