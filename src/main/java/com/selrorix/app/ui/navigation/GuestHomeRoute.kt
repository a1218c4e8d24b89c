/*
 * Connects guest home to navigation. Generic links go to the shared goTo helper together with all
 * the state it needs. Course and product taps push their guest detail routes with the tapped id,
 * and enrolment requests go straight to the caller's enrol callback.
 */
package com.selrorix.app.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.content.Hadith
import com.selrorix.app.ui.guest.GuestHomeScreen
import com.selrorix.app.ui.guest.PublicViewModel
import com.selrorix.app.ui.main.SmartInfoViewModel
import com.selrorix.app.ui.main.shellTabRoutes
import com.selrorix.app.ui.theme.ThemeSettings
import kotlinx.coroutines.CoroutineScope

/**
 * Guest home. Its links go through the graph's navigation helper (hadith loader, tab routes);
 * courses and products open their detail pages.
 */
@Composable
fun GuestHomeRoute(
    publicVm: PublicViewModel,
    contentVm: ContentViewModel,
    smartInfo: SmartInfoViewModel,
    enrol: (String?) -> Unit,
    currentRoute: String?,
    scope: CoroutineScope,
    navController: NavHostController,
    themeSettings: State<ThemeSettings>,
    showLoader: (Hadith?) -> Unit,
    setDismiss: (() -> Unit) -> Unit,
) {
    GuestHomeScreen(
        viewModel = publicVm,
        content = contentVm,
        smart = smartInfo,
        onNavigate = { r -> goTo(publicVm, currentRoute, contentVm, scope, navController, themeSettings, showLoader, setDismiss, r, r in shellTabRoutes) },
        onCourseClick = { id -> navController.navigate(Routes.guestCourseRoute(id)) },
        onProductClick = { id -> navController.navigate(Routes.guestProductRoute(id)) },
        onEnrol = enrol,
    )
}
