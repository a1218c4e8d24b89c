/*
 * Shows the custom syllabus screen for guests. Back pops the stack, and enrolling calls the
 * injected enrol callback with a label supplied by the screen instead of a course id.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.guest.info.GuestCustomSyllabusScreen

internal class GuestCustomSyllabusComposable(
    private val enrol: (String?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        GuestCustomSyllabusScreen(
            onBack = { navController.popBackStack() },
            // The screen's label of the custom track is what enrolment starts with.
            onEnrol = { label -> enrol(label) },
        )
    }
}
