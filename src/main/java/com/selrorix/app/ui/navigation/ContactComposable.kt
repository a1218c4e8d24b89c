/*
 * Shows the contact screen as a navigation destination, where the only action, going back, pops
 * the nav controller's back stack; the scope and entry go unread.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.guest.info.ContactScreen

internal class ContactComposable(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        ContactScreen(onBack = { navController.popBackStack() })
    }
}
