/*
 * Renders the MPIN setup screen as a navigation destination, handing it the NavHostController
 * itself rather than callbacks, so that screen drives its own navigation.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Nav destination content for the MPIN setup screen. */
internal class MpinSetupRoute(
    private val navController: NavHostController,
) : NavContent {
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        com.selrorix.app.ui.auth.MpinSetupScreen(navController)
    }
}
