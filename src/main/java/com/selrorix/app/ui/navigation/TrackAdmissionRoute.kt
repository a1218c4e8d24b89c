/*
 * Renders the admission tracking screen with two actions. Back pops the navigation stack. The help
 * action calls openWhatsApp with the ComponentActivity held by this route and a fixed message
 * asking for help with an admission application.
 */
package com.selrorix.app.ui.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Nav destination content for the admission tracking screen. */
internal class TrackAdmissionRoute(
    private val navController: NavHostController,
    private val activity: ComponentActivity,
) : NavContent {
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        com.selrorix.app.ui.guest.info.TrackAdmissionScreen(
            onBack = { navController.popBackStack() },
            onOpenWhatsApp = { com.selrorix.app.ui.guest.openWhatsApp(activity, "Assalam o Alaikum, I need assistance with my admission application.") },
        )
    }
}
