package com.selrorix.app.ui.navigation

import androidx.activity.ComponentActivity
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.PublicViewModel
import com.selrorix.app.ui.main.HadithLoaderOverlay
import com.selrorix.app.ui.main.MainShell
import com.selrorix.app.ui.main.SmartInfoViewModel
import com.selrorix.app.ui.theme.ThemeSettings
import com.selrorix.app.ui.theme.ThemeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root navigation graph inside the main shell: splash, role selection, auth,
 * role dashboards, the admin subgraph and the public guest cluster.
 */
@Composable
fun SelroRixNavGraph(navController: NavHostController = rememberNavController()) {
    // Assumes the composition is hosted directly in a ComponentActivity, otherwise this cast
    // throws. The view models below are scoped to the activity, so every destination shares the
    // same instances instead of getting one per back stack entry.
    val activity = LocalContext.current as ComponentActivity
    val theme: ThemeViewModel = hiltViewModel(activity)
    val smartInfo: SmartInfoViewModel = hiltViewModel(activity)
    val publicVm: PublicViewModel = hiltViewModel(activity)
    val contentVm: ContentViewModel = hiltViewModel(activity)
    val themeSettings = theme.settings.collectAsState()

    val smartInfoState = smartInfo.info.collectAsState()
    val currentEntry by navController.currentBackStackEntryAsState()
    val currentRoute = currentEntry?.destination?.route
    val scope = rememberCoroutineScope()
    // Non-null while the hadith overlay is visible. goTo sets it before navigating and clears it
    // after.
    val loaderHadithState = remember { mutableStateOf<com.selrorix.app.content.Hadith?>(null) }
    var loaderHadith by loaderHadithState
    // Replaced on each delayed navigation with that navigation's own dismiss action. It starts as
    // a no-op, so a dismiss with no pending navigation does nothing.
    val onDismissHadithLoaderState = remember { mutableStateOf<() -> Unit>({}) }
    var onDismissHadithLoader by onDismissHadithLoaderState

    // Apply the detected region as soon as it's known.
    LaunchedEffect(smartInfoState.value.countryCode) {
        // The country code starts blank, so the region is only applied once a code is detected.
        // The effect reruns whenever the code changes.
        if (smartInfoState.value.countryCode.isNotBlank()) publicVm.setRegion(smartInfoState.value.isIndia)
    }

    // The region is read when the callback is invoked, not when it is created, so the latest
    // detected region is always used.
    val enrol: (String?) -> Unit = { courseId ->
        navController.navigate(Routes.enrolRoute(courseId, publicVm.state.value.isIndia))
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
    // MainShell calls back with a route and a flag for popping to guest home. Every shell-driven
    // navigation goes through goTo, so the loader applies to all of them.
    MainShell(currentRoute, smartInfoState.value, navigate = { route, popToGuest ->
        goTo(publicVm, currentRoute, contentVm, scope, navController, themeSettings, { loaderHadith = it }, { onDismissHadithLoader = it }, route, popToGuest)
    }) { padding, openMenu ->
    NavHost(
        navController = navController,
        startDestination = Routes.SPLASH,
        modifier = Modifier.padding(padding),
        // Cinematic cross-fade + slight horizontal slide on every navigation.
        // Forward navigation slides in from the right; backward (popping) reverses.
        enterTransition = {
            fadeIn(tween(250, easing = FastOutSlowInEasing)) +
                slideInHorizontally(tween(250, easing = FastOutSlowInEasing)) { it / 12 }
        },
        exitTransition = {
            fadeOut(tween(180, easing = FastOutSlowInEasing))
        },
        popEnterTransition = {
            fadeIn(tween(240, easing = FastOutSlowInEasing)) +
                slideInHorizontally(tween(240, easing = FastOutSlowInEasing)) { -it / 14 }
        },
        popExitTransition = {
            fadeOut(tween(180, easing = FastOutSlowInEasing)) +
                slideOutHorizontally(tween(180, easing = FastOutSlowInEasing)) { it / 12 }
        }
    ) {
        // ---- Entry points ----
        composable(Routes.SPLASH) { SplashRoute(navController) }
        // These routes receive the same loader wiring as the shell, so navigations they start also
        // go through goTo.
        composable(Routes.ROLE_SELECTION) { RoleSelectionRoute(theme, navController, publicVm, currentRoute, contentVm, scope, themeSettings, { loaderHadith = it }, { onDismissHadithLoader = it }) }
        composable(Routes.LOGIN) { LoginComposable(navController)(this, it) }
        composable(Routes.MPIN_SETUP) { MpinSetupRoute(navController)(this, it) }
        composable(Routes.MPIN_LOGIN) { MpinLoginRoute(navController) }
        composable(Routes.BIOMETRIC_SETUP) { BiometricSetupRoute(navController) }
        composable(Routes.ADMIN_DASHBOARD) { AdminDashboardRoute(navController, smartInfo) }
        composable(Routes.STUDENT_DASHBOARD) { StudentDashboardRoute(navController, smartInfo, openMenu) }
        composable(Routes.CUSTOMER_DASHBOARD) { CustomerDashboardRoute(navController, smartInfo, openMenu) }

        // ---- Admin subgraph ----
        // composable(Routes.ADMIN_PRODUCTS) { AdminProductsRoute(navController) } // pending: issue 14
        // composable(Routes.ADMIN_PRODUCT_CREATE) { AdminProductCreateRoute(navController) } // pending: issue 14
        // composable( // pending: issue 14
        //     Routes.ADMIN_PRODUCT_EDIT, // pending: issue 14
        //     arguments = listOf(navArgument("productId") { type = NavType.StringType }) // pending: issue 14
        // ) { AdminProductEditRoute(navController) } // pending: issue 14
        // composable( // pending: issue 14
        //     Routes.ADMIN_PRODUCT_DETAIL, // pending: issue 14
        //     arguments = listOf(navArgument("productId") { type = NavType.StringType }) // pending: issue 14
        // ) { AdminProductDetailRoute(navController) } // pending: issue 14
        // composable(Routes.ADMIN_COURSES) { AdminCoursesRoute(navController) } // pending: issue 13
        // composable(Routes.ADMIN_COURSE_CREATE) { AdminCourseCreateRoute(navController) } // pending: issue 13
        // composable( // pending: issue 13
        //     Routes.ADMIN_COURSE_EDIT, // pending: issue 13
        //     arguments = listOf(navArgument("courseId") { type = NavType.StringType }) // pending: issue 13
        // ) { AdminCourseEditRoute(navController) } // pending: issue 13
        // composable( // pending: issue 13
        //     Routes.ADMIN_COURSE_DETAIL, // pending: issue 13
        //     arguments = listOf(navArgument("courseId") { type = NavType.StringType }) // pending: issue 13
        // ) { AdminCourseDetailRoute(navController) } // pending: issue 13
        // composable(Routes.ADMIN_ADMISSIONS) { AdminAdmissionsRoute(navController) } // pending: issue 12
        // composable( // pending: issue 12
        //     Routes.ADMIN_ADMISSION_DETAIL, // pending: issue 12
        //     arguments = listOf(navArgument("admissionId") { type = NavType.StringType }) // pending: issue 12
        // ) { AdminAdmissionDetailRoute(navController) } // pending: issue 12

        // ---- Public / guest-mode cluster ----
        composable(Routes.GUEST_HOME) { GuestHomeRoute(publicVm, contentVm, smartInfo, enrol, currentRoute, scope, navController, themeSettings, { loaderHadith = it }, { onDismissHadithLoader = it }) }
        composable(Routes.GUEST_COURSES) { GuestCoursesComposable(publicVm, enrol, navController)(this, it) }
        composable(
            Routes.GUEST_COURSE_DETAIL,
            arguments = listOf(navArgument("courseId") { type = NavType.StringType })
        ) { GuestCourseDetailComposable(publicVm, enrol, navController)(this, it) }
        composable(Routes.GUEST_SHOP) { GuestShopComposable(publicVm, navController)(this, it) }
        composable(
            Routes.GUEST_PRODUCT_DETAIL,
            arguments = listOf(navArgument("productId") { type = NavType.StringType })
        ) { GuestProductDetailComposable(publicVm, navController)(this, it) }
        composable(Routes.GUEST_CUSTOM_SYLLABUS) { GuestCustomSyllabusComposable(enrol, navController)(this, it) }
        composable(Routes.GUEST_ABOUT) { AboutComposable(contentVm, navController, publicVm, currentRoute.orEmpty(), scope, themeSettings, loaderHadithState, onDismissHadithLoaderState)(this, it) }
        composable(Routes.GUEST_REVIEWS) { ReviewsComposable(contentVm, enrol, navController)(this, it) }
        composable(Routes.GUEST_CONTACT) { ContactComposable(navController)(this, it) }
        composable(Routes.GUEST_FAQ) { FaqRoute(contentVm, navController, publicVm, currentRoute.orEmpty(), scope, themeSettings, loaderHadithState, onDismissHadithLoaderState)(this, it) }
        composable(Routes.GUEST_CERTIFICATE) { CertificateRoute(navController)(this, it) }
        composable(Routes.GUEST_TRACK) { TrackAdmissionRoute(navController, activity)(this, it) }
        composable(
            Routes.GUEST_POLICY,
            arguments = listOf(navArgument("type") { type = NavType.StringType })
        ) { PolicyRoute(contentVm, navController)(this, it) }
        composable(Routes.GUEST_THEME) { ThemeSettingsRoute(theme, navController)(this, it) }
        composable(
            Routes.ENROL_PATTERN,
            arguments = listOf(
                navArgument("courseId") { type = NavType.StringType; defaultValue = "" },
                navArgument("india") { type = NavType.StringType; defaultValue = "" }
            )
        ) { EnrolRoute(navController)(this, it) }
    }
    }
    // Drawn after MainShell inside the Box, so it overlays the whole shell including its menu. The
    // 3500 here should match the delay in goTo.
    HadithLoaderOverlay(loaderHadith, 3500) { onDismissHadithLoader() }
    }
}

/** Navigate to a route. If the hadith loader is enabled, it is shown first;
 *  the route opens after 3500ms or sooner when the loader is dismissed. */
internal fun goTo(
    publicVm: PublicViewModel,
    currentRoute: String?,
    contentVm: ContentViewModel,
    scope: kotlinx.coroutines.CoroutineScope,
    navController: androidx.navigation.NavHostController,
    themeSettings: State<ThemeSettings>,
    showLoader: (com.selrorix.app.content.Hadith?) -> Unit,
    setDismiss: (() -> Unit) -> Unit,
    requested: String,
    popToGuest: Boolean
) {
    // "enrol" resolves to the real enrol route for the current region.
    val route = if (requested == "enrol") Routes.enrolRoute(null, publicVm.state.value.isIndia) else requested
    // Wrapped in a lambda so it can run either immediately or later, from the timer or from
    // dismissal.
    val doNav: () -> Unit = {
        navController.navigate(route) {
            // Avoids stacking a second copy when the destination is already on top, for example
            // after a repeated tap.
            launchSingleTop = true
            if (popToGuest) {
                // Pops the stack back to guest home (kept in place) and saves the popped screens'
                // state, so switching between guest sections behaves like tabs. The route must
                // already be on the back stack for the pop to act.
                popUpTo(Routes.GUEST_HOME) { saveState = true }
                // Restores any state previously saved for the destination when it is revisited
                // through the same pop path.
                restoreState = true
            }
        }
    }
    // The loader is skipped when the requested route equals the current one. The check uses the
    // raw request, so "enrol" never matches the current route pattern, and the loader still shows
    // when enrol is requested from the enrol screen.
    if (themeSettings.value.hadithLoader && requested != currentRoute) {
        // The hadith is picked fresh for every delayed navigation.
        showLoader(contentVm.randomHadith())
        var navigated = false
        // Shared by the timer and the dismiss callback, so whichever fires first navigates and
        // clears the overlay, and the other does nothing. Both run on the main thread, so a plain
        // local flag is enough.
        fun go() { if (!navigated) { navigated = true; doNav(); showLoader(null) } }
        val job = scope.launch { delay(3500); go() }
        // Dismissing cancels the pending delay before navigating, so a tap before 3500ms opens the
        // route at once instead of waiting for the timer.
        setDismiss { job.cancel(); go() }
    } else {
        doNav()
    }
}

/** [goTo] for the destination classes, which hold the loader's hadith and dismiss action as states. */
internal fun selroRixNavGraphGo(
    publicVm: PublicViewModel,
    currentRoute: String?,
    contentVm: ContentViewModel,
    scope: kotlinx.coroutines.CoroutineScope,
    navController: NavHostController,
    themeSettings: State<ThemeSettings>,
    loaderHadith: MutableState<com.selrorix.app.content.Hadith?>,
    onDismissHadithLoader: MutableState<() -> Unit>,
    requested: String,
    popToGuest: Boolean,
) = goTo(
    publicVm, currentRoute, contentVm, scope, navController, themeSettings,
    { loaderHadith.value = it }, { onDismissHadithLoader.value = it }, requested, popToGuest,
)
