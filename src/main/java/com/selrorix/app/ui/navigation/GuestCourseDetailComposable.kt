/*
 * Shows one guest course's detail using the courseId argument of the back stack entry. Opening
 * another course pushes its route onto the same nav controller, and enrolment goes to the injected
 * enrol callback with the chosen id.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.guest.GuestCourseDetailScreen
import com.selrorix.app.ui.guest.PublicViewModel

internal class GuestCourseDetailComposable(
    private val publicVm: PublicViewModel,
    private val enrol: (String?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing arguments bundle or courseId key yields an empty string rather than null.
        val courseId = entry.arguments?.getString("courseId") ?: ""
        GuestCourseDetailScreen(
            courseId = courseId,
            vm = publicVm,
            onBack = { navController.popBackStack() },
            onOpenCourse = { id -> navController.navigate(Routes.guestCourseRoute(id)) },
            onEnrol = { id -> enrol(id) },
        )
    }
}
