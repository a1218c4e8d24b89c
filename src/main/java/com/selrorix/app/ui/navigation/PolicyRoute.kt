/*
 * Renders the policy document screen, choosing the document from the route's type argument and
 * passing the ContentViewModel through; back pops the stack.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.content.ContentViewModel

/** Nav destination content for the policy document screen. */
internal class PolicyRoute(
    private val contentVm: ContentViewModel,
    private val navController: NavHostController,
) : NavContent {
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // With no type argument or no arguments bundle, this falls back to "privacy"; any other
        // string passes through unchecked.
        val type = entry.arguments?.getString("type") ?: "privacy"
        com.selrorix.app.ui.guest.info.PolicyScreen(type, contentVm, { navController.popBackStack() })
    }
}
