/*
 * Shows the guest shop list backed by the public view model. A product tap navigates to the route
 * Routes.guestProductRoute builds from that id, and unlike the detail destinations there is no
 * back callback here.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.guest.GuestShopScreen
import com.selrorix.app.ui.guest.PublicViewModel

internal class GuestShopComposable(
    private val publicVm: PublicViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        GuestShopScreen(
            viewModel = publicVm,
            onProductClick = { id -> navController.navigate(Routes.guestProductRoute(id)) },
        )
    }
}
