/*
 * Renders the about screen as a navigation destination. Back presses pop the nav controller. Tab
 * selections go to selroRixNavGraphGo together with every value this class holds, so the screen
 * itself only sees the content view model and two callbacks.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.content.Hadith
import com.selrorix.app.ui.guest.PublicViewModel
import com.selrorix.app.ui.guest.info.AboutScreen
import com.selrorix.app.ui.main.shellTabRoutes
import com.selrorix.app.ui.theme.ThemeSettings
import kotlinx.coroutines.CoroutineScope

/**
 * The values are captured once and reused on each recomposition. loaderHadith and
 * onDismissHadithLoader are mutable state holders that are forwarded unchanged to
 * selroRixNavGraphGo.
 */
internal class AboutComposable(
    private val contentVm: ContentViewModel,
    private val navController: NavHostController,
    private val publicVm: PublicViewModel,
    private val route: String,
    private val scope: CoroutineScope,
    private val themeSettings: State<ThemeSettings>,
    private val loaderHadith: MutableState<Hadith?>,
    private val onDismissHadithLoader: MutableState<() -> Unit>,
) {
    @Composable
    operator fun invoke(animatedScope: AnimatedContentScope, entry: NavBackStackEntry) {
        AboutScreen(
            vm = contentVm,
            onBack = { navController.popBackStack() },
            onTab = { r ->
                // Last argument tells whether the target is one of the shell tab routes.
                selroRixNavGraphGo(
                    publicVm, route, contentVm, scope, navController,
                    themeSettings, loaderHadith, onDismissHadithLoader, r,
                    r in shellTabRoutes,
                )
            },
        )
    }
}
