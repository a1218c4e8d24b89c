/*
 * Renders the certificate screen as a navigation destination; its back action pops the shared
 * NavHostController's back stack, so the previous destination shows again.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Nav destination content for the certificate screen. */
internal class CertificateRoute(
    private val navController: NavHostController,
) : NavContent {
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        com.selrorix.app.ui.guest.info.CertificateScreen(onBack = { navController.popBackStack() })
    }
}
