/*
 * Shows the login screen for the role named in the route's role argument and hands the screen the
 * nav controller so it can navigate on its own.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.auth.LoginScreen

internal class LoginComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Without that argument the role defaults to CUSTOMER.
        val role = entry.arguments?.getString("role") ?: "CUSTOMER"
        LoginScreen(navController, role)
    }
}
