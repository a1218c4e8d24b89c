/*
 * Shows one guest shop product, whose id comes from the productId argument of the back stack
 * entry. A linked product opens by navigating to its own product route, which stacks a new detail
 * entry above this one.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.guest.GuestProductDetailScreen
import com.selrorix.app.ui.guest.PublicViewModel

internal class GuestProductDetailComposable(
    private val publicVm: PublicViewModel,
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // An absent arguments bundle or productId key falls back to an empty string, never null.
        val productId = entry.arguments?.getString("productId") ?: ""
        GuestProductDetailScreen(
            productId = productId,
            vm = publicVm,
            onBack = { navController.popBackStack() },
            onOpenProduct = { id -> navController.navigate(Routes.guestProductRoute(id)) },
        )
    }
}
