/*
 * Shows the reviews screen driven by the content view model. Back pops the stack, and the enrol
 * action always calls the injected enrol callback with null, so no course id or label reaches it
 * from here.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.info.ReviewsScreen

internal class ReviewsComposable(
    private val contentVm: ContentViewModel,
    private val enrol: (String?) -> Unit,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        ReviewsScreen(
            contentVm,
            onBack = { navController.popBackStack() },
            onEnrol = { enrol(null) },
        )
    }
}
