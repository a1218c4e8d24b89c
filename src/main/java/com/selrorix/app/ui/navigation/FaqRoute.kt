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
import com.selrorix.app.ui.main.shellTabRoutes
import com.selrorix.app.ui.theme.ThemeSettings
import kotlinx.coroutines.CoroutineScope

/** Nav destination content for the FAQ screen. */
internal class FaqRoute(
    private val contentVm: ContentViewModel,
    private val navController: NavHostController,
    private val publicVm: PublicViewModel,
    private val route: String,
    private val scope: CoroutineScope,
    private val themeSettings: State<ThemeSettings>,
    private val loaderHadith: MutableState<Hadith?>,
    private val onDismissHadithLoader: MutableState<() -> Unit>,
) : NavContent {
    /**
     * Forwards navigation through selroRixNavGraphGo so links from the FAQ share the app-wide
     * routing; the last argument is true only when the target is one of the shellTabRoutes.
     */
    @Composable
    override fun AnimatedContentScope.Content(entry: NavBackStackEntry) {
        // Back pops this destination; the second lambda receives a route string chosen inside the
        // screen.
        com.selrorix.app.ui.guest.info.FaqScreen(
            contentVm,
            { navController.popBackStack() },
            { r -> selroRixNavGraphGo(publicVm, route, contentVm, scope, navController, themeSettings, loaderHadith, onDismissHadithLoader, r, r in shellTabRoutes) },
        )
    }
}
