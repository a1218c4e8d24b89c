/*
 * Shows one of four enrolment screens, chosen by the view model's current step, and all of them
 * share one Hilt-provided EnrolViewModel. The courseId and india route arguments are handed to
 * preselect when the destination is first composed. Each back action either pops the whole
 * destination or calls goBack inside the view model. The last step's exit clears the back stack
 * and lands on guest_home.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.enrol.EnrolStep1Screen
import com.selrorix.app.ui.enrol.EnrolStep2Screen
import com.selrorix.app.ui.enrol.EnrolStep2TermsScreen
import com.selrorix.app.ui.enrol.EnrolStep3Screen
import com.selrorix.app.ui.enrol.EnrolViewModel

/** Nav destination content for the multi-step enrolment flow. */
internal class EnrolRoute(
    private val navController: NavHostController,
) : NavContent {
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        val vm: EnrolViewModel = hiltViewModel()
        // remember keeps this first read across recompositions. A missing argument becomes an
        // empty string, which later reaches preselect as null.
        val courseIdArg = remember { entry.arguments?.getString("courseId") ?: "" }
        LaunchedEffect(courseIdArg) {
            // isIndia is true only for the exact text "true". Other non-blank text, such as
            // "True", gives false, and a blank or missing value gives null.
            val inParam = entry.arguments?.getString("india") ?: ""
            vm.preselect(
                courseId = courseIdArg.ifBlank { null },
                isIndia = inParam.ifBlank { null }?.equals("true"),
            )
        }
        val step = vm.currentStep.collectAsState()
        // Any step value outside 1 to 4 renders nothing.
        when (step.value) {
            1 -> EnrolStep1Screen(vm) { navController.popBackStack() }
            2 -> EnrolStep2TermsScreen(vm) {
                // With a preselected course, leave the flow entirely.
                // Otherwise just step back within the enrol flow.
                if (courseIdArg.isNotBlank()) navController.popBackStack()
                else vm.goBack()
            }
            3 -> EnrolStep2Screen(vm) { vm.goBack() }
            4 -> EnrolStep3Screen(
                vm = vm,
                onBack = { vm.goBack() },
                onExit = { navController.navigate("guest_home") { popUpTo(0) } },
            )
            else -> {}
        }
    }
}
