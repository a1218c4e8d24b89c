/*
 * Hosts the product screens in their own navigation graph, starting on the product list. The edit
 * and detail routes declare a string productId argument, and every route receives only the
 * controller, which it uses to read that argument and move between screens.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.Composable
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.selrorix.app.ui.navigation.AdminProductCreateRoute
import com.selrorix.app.ui.navigation.AdminProductDetailRoute
import com.selrorix.app.ui.navigation.AdminProductEditRoute
import com.selrorix.app.ui.navigation.AdminProductsRoute
import com.selrorix.app.ui.navigation.Routes

/** The menu's Products desk: the app's product routes, navigated inside the desk. */
@Composable
fun AdminProductsDesk() {
    // The controller is remembered here, so back navigation between product screens stays within
    // the desk, and the stack resets when the desk leaves composition.
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = Routes.ADMIN_PRODUCTS) {
        composable(Routes.ADMIN_PRODUCTS) { AdminProductsRoute(navController) }
        composable(Routes.ADMIN_PRODUCT_CREATE) { AdminProductCreateRoute(navController) }
        composable(Routes.ADMIN_PRODUCT_EDIT, arguments = listOf(navArgument("productId") { type = NavType.StringType })) {
            AdminProductEditRoute(navController)
        }
        composable(Routes.ADMIN_PRODUCT_DETAIL, arguments = listOf(navArgument("productId") { type = NavType.StringType })) {
            AdminProductDetailRoute(navController)
        }
    }
}
