/*
 * Renders the theme settings screen with the ThemeViewModel supplied to this route, so the screen
 * works on that instance rather than a new one; leaving the screen pops the back stack.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.ui.theme.ThemeViewModel

/** Nav destination content for the theme settings screen. */
internal class ThemeSettingsRoute(
    private val themeVm: ThemeViewModel,
    private val navController: NavHostController,
) : NavContent {
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        com.selrorix.app.ui.guest.info.ThemeSettingsScreen(themeVm) { navController.popBackStack() }
    }
}
