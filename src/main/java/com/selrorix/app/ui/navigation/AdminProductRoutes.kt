/*
 * Maps the four admin product destinations to their screens. Each screen receives the nav
 * controller itself and makes its own moves, while the shared activity-scoped view model carries
 * state between them. The edit and detail routes take the product id from the current back stack
 * entry, and the create route passes null. Hosting these routes outside a ComponentActivity would
 * make the view model lookup's cast throw.
 */
package com.selrorix.app.ui.navigation

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.selrorix.app.ui.admin.products.AdminProductDetailScreen
import com.selrorix.app.ui.admin.products.AdminProductFormScreen
import com.selrorix.app.ui.admin.products.AdminProductsScreen
import com.selrorix.app.ui.admin.products.ProductViewModel

/** One view model for all the admin's product screens, so a saved form refreshes the list it returns to. */
@Composable
private fun productViewModel(): ProductViewModel = hiltViewModel(LocalContext.current as ComponentActivity)

/** The productId argument of the entry being shown, read once when it is first composed. */
@Composable
private fun productIdArgument(navController: NavHostController): String =
    remember { navController.currentBackStackEntry?.arguments?.getString("productId").orEmpty() }

@Composable
fun AdminProductsRoute(navController: NavHostController) {
    AdminProductsScreen(navController, productViewModel())
}

@Composable
fun AdminProductCreateRoute(navController: NavHostController) {
    // Passing null here instead of an argument is the only difference between the create
    // destination and the edit one, which share the same form.
    AdminProductFormScreen(navController, productViewModel(), productId = null)
}

@Composable
fun AdminProductEditRoute(navController: NavHostController) {
    AdminProductFormScreen(navController, productViewModel(), productIdArgument(navController))
}

@Composable
fun AdminProductDetailRoute(navController: NavHostController) {
    AdminProductDetailScreen(navController, productViewModel(), productIdArgument(navController))
}
