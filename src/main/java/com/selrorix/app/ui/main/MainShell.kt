/*
 * Frames the app's screens in a modal drawer and a scaffold, and decides from the current route
 * which chrome appears. MainShell derives the bar and portal flags, the drawer state and the
 * dialog switches, then hands them to the drawer, top-bar, bottom-bar and body helpers. The
 * feedback dialog and the notification centre are composed after the drawer whenever their flags
 * are set. ShellDrawer and ShellBottomBar hand route changes to a callback that takes the route
 * and a tab flag.
 */
package com.selrorix.app.ui.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.R
import com.selrorix.app.notifications.AppNotificationManager
import com.selrorix.app.notifications.InAppNotificationCenterDialog
import com.selrorix.app.notifications.NotificationRole
import com.selrorix.app.ui.common.UserFeedbackReportDialog
import com.selrorix.app.ui.guest.Brand
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.launch

/** The shell's tabs: the bottom bar shows them, and navigating to one pops back to guest home. */
private val bottomItems = listOf(
    BottomItem(Routes.GUEST_HOME, "Home", Icons.Outlined.Home, Icons.Filled.Home),
    BottomItem(Routes.GUEST_COURSES, "Courses", Icons.Outlined.School, Icons.Filled.School),
    BottomItem(Routes.GUEST_SHOP, "Shop", Icons.Outlined.ShoppingBag, Icons.Filled.ShoppingBag),
    BottomItem(Routes.ROLE_SELECTION, "Account", Icons.Outlined.AccountCircle, Icons.Filled.AccountCircle),
)

/**
 * MainShell shows its top and bottom bars only for a route in this set, so adding a tab to
 * bottomItems also gives that route the shell's bars.
 */
internal val shellTabRoutes: Set<String> = bottomItems.map { it.route }.toSet()

/**
 * Drawer, top bar, bottom bar and notification banner around [content], which receives the
 * scaffold's padding and the action that opens the drawer. [navigate] takes a route and whether
 * it is a tab route.
 */
@Composable
fun MainShell(
    currentRoute: String?,
    smart: SmartInfo,
    navigate: (String, Boolean) -> Unit,
    content: @Composable (PaddingValues, () -> Unit) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val showNotificationCenter = remember { mutableStateOf(false) }
    // Starts as "bug"; the drawer and top-bar helpers receive this holder and can change it before
    // raising showFeedbackDialog.
    val feedbackInitialType = remember { mutableStateOf("bug") }
    val showFeedbackDialog = remember { mutableStateOf(false) }
    // remember limits the manager lookup to the first composition, and collecting its unread count
    // as state recomposes the top bar whenever the count changes.
    val unreadNotifsCount = remember { AppNotificationManager.getInstance(context).unreadCount }.collectAsState()
    // A null route becomes "", which is in no tab set and passes neither portal test, so a missing
    // route gets no bars.
    val route = currentRoute.orEmpty()
    // The dashboards and the admin desks are dedicated portals with drawers and bars of their own.
    val isDedicatedPortal = route.endsWith("_dashboard") || route.startsWith("admin_")
    // The shell's bars frame the tabs; splash, sign-in, detail and info pages draw their own.
    val showTopBar = route in shellTabRoutes
    // Both bars share one rule. A route ending in "_dashboard" gets neither bar, and through
    // isDedicatedPortal it also loses drawer swipes.
    val showBottomBar = showTopBar
    // Opening the drawer is launched in the remembered composition scope because click handlers
    // are not coroutines; a launched job is cancelled if MainShell leaves the composition.
    val openMenu: () -> Unit = { scope.launch { MainShellOpenMenuAction(drawerState)(this) } }

    // Swipe gestures are off on dedicated portals and on the splash route, but the drawer content
    // is still built there, with isDedicatedPortal passed in.
    ModalNavigationDrawer(
        drawerState = drawerState,
        gesturesEnabled = !isDedicatedPortal && route != Routes.SPLASH,
        drawerContent = {
            MainShellContent(
                isDedicatedPortal, route, smart, scope, drawerState, navigate, context,
                feedbackInitialType, showFeedbackDialog,
            )
        },
    ) {
        // Each bar slot is always supplied along with its show flag, so whether a bar actually
        // draws is decided inside the helpers; the body receives the scaffold's padding.
        Scaffold(
            topBar = {
                MainShellTopBarSlot(
                    showTopBar, smart, openMenu, navigate, unreadNotifsCount, showNotificationCenter,
                    context, feedbackInitialType, showFeedbackDialog,
                )
            },
            bottomBar = { MainShellBottomBarContent(showBottomBar, route, navigate, openMenu)() },
        ) { padding ->
            MainShellBodyContent(content, showTopBar, showBottomBar, openMenu, navigate)(padding)
        }
    }
    // The dismiss callback only lowers the flag, so feedbackInitialType keeps its last value for
    // the next opening.
    if (showFeedbackDialog.value) {
        UserFeedbackReportDialog(feedbackInitialType.value) { showFeedbackDialog.value = false }
    }
    if (showNotificationCenter.value) {
        // The signed-in role's notifications; without a session, a guest's.
        val session = context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
        // "user_role" takes precedence over "role", and the value is trimmed and upper-cased to
        // compare with entry names. A stored " customer" becomes "CUSTOMER"; no value, or no entry
        // of that name, falls back to GUEST below.
        val role = (session.getString("user_role", null) ?: session.getString("role", null))?.trim()?.uppercase()
        // Only five targets navigate. Orders, lectures, chat and fees open role_selection as a
        // non-tab route, and salah opens guest_home as a tab. Any other target does nothing, and
        // the callback's second argument is ignored.
        InAppNotificationCenterDialog(
            role = NotificationRole.entries.firstOrNull { it.name == role } ?: NotificationRole.GUEST,
            onDismiss = { showNotificationCenter.value = false },
            onNavigateAppTarget = { target, _ ->
                when (target) {
                    "ORDERS", "LECTURES", "CHAT", "FEES" -> navigate("role_selection", false)
                    "SALAH" -> navigate("guest_home", true)
                }
            },
        )
    }
}

/**
 * TopAppBar is an experimental Material 3 API, hence the opt-in. The title drops the prayer line
 * when the summary is blank, and each of the four actions only calls its callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ShellTopBar(
    smart: SmartInfo,
    openMenu: () -> Unit,
    openGuestTheme: () -> Unit,
    unreadCount: Int,
    openNotifications: () -> Unit,
    openRoleDashboard: () -> Unit,
    openFeedback: () -> Unit,
) {
    TopAppBar(
        navigationIcon = { ShellTopBarMenuButton(openMenu) },
        title = {
            Column {
                Text(Brand.NAME, fontSize = 16.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                if (smart.nextPrayerSummary.isNotBlank()) Text(smart.nextPrayerSummary, fontSize = 11.sp, maxLines = 1)
            }
        },
        actions = {
            IconButton(onClick = openGuestTheme) { Icon(Icons.Default.Palette, "Theme") }
            IconButton(onClick = openFeedback) { Icon(Icons.Default.BugReport, "Report a bug") }
            IconButton(onClick = openNotifications) { ShellTopBarNotificationIcon(unreadCount) }
            IconButton(onClick = openRoleDashboard) { Icon(Icons.Default.AccountCircle, "My portal") }
        },
    )
}

/**
 * Scrolls as one column: a branded header with an optional meta line, the drawer items, a divider,
 * the account rows, the enquiry row, and three link buttons that pass Brand URLs to onOpenUrl.
 */
@Composable
internal fun ShellDrawer(
    currentRoute: String,
    smart: SmartInfo,
    onCloseDrawer: () -> Unit,
    onNavigate: (String, Boolean) -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenWhatsApp: () -> Unit,
    onOpenFeedback: (String) -> Unit,
) {
    val context = LocalContext.current
    ModalDrawerSheet {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            Column(
                Modifier.fillMaxWidth().background(colorResource(R.color.splashDeepEmerald)).padding(16.dp),
            ) {
                Text(Brand.NAME, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(Brand.NAME_AR, color = Color.White, fontSize = 16.sp, fontFamily = amiriFamily)
                // Keeps only the non-blank parts and joins them with " · ". A location with a
                // blank Hijri date gives just the location, and two blanks give "", which skips
                // the meta text.
                val meta = listOf(smart.locationLabel, smart.hijriDate).filter { it.isNotBlank() }.joinToString(" · ")
                if (meta.isNotBlank()) ShellDrawerMetaText(meta)()
            }
            ShellDrawerItems(currentRoute, onNavigate, onOpenFeedback, onCloseDrawer, context)
            HorizontalDivider()
            with(ShellDrawerAccountRows(currentRoute, onNavigate)) { invoke() }
            // The sentinel route highlights this row only if currentRoute equals it; the click
            // ignores the route and calls the enquiry callback.
            DrawerRow("WhatsApp Enquiry", Icons.AutoMirrored.Filled.Chat, "__whatsapp__", currentRoute) { onOpenWhatsApp() }
            Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(onClick = { onOpenUrl(Brand.YOUTUBE) }) { Text("YouTube") }
                TextButton(onClick = { onOpenUrl(Brand.FACEBOOK) }) { Text("Facebook") }
                TextButton(onClick = { onOpenUrl(Brand.INSTAGRAM) }) { Text("Instagram") }
            }
        }
    }
}

/** A drawer entry, highlighted while [route] is the current one; a tap hands [route] on. */
@Composable
internal fun DrawerRow(
    label: String,
    icon: ImageVector,
    route: String,
    currentRoute: String?,
    onNavigate: (String) -> Unit,
) {
    // selected compares against a non-null route, so a null currentRoute never highlights a row.
    NavigationDrawerItem(
        label = { Text(label) },
        icon = { Icon(icon, null) },
        selected = route == currentRoute,
        onClick = { onNavigate(route) },
        modifier = Modifier.padding(horizontal = 12.dp),
    )
}

/** The tabs, each navigated to as a tab route, and "More", which opens the drawer. */
@Composable
internal fun ShellBottomBar(
    currentRoute: String,
    onNavigate: (String, Boolean) -> Unit,
    openMenu: () -> Unit,
) {
    // Tabs are passed on as tab routes (second argument true); the selected tab shows its filled
    // icon and the rest their outlined icon.
    NavigationBar {
        bottomItems.forEach { item ->
            val selected = item.route == currentRoute
            NavigationBarItem(
                selected = selected,
                onClick = { onNavigate(item.route, true) },
                icon = { Icon(if (selected) item.selectedIcon else item.icon, null) },
                label = { Text(item.label) },
            )
        }
        // The trailing "More" item is never selected and opens the drawer instead of navigating.
        NavigationBarItem(
            selected = false,
            onClick = openMenu,
            icon = { Icon(Icons.Default.Menu, null) },
            label = { Text("More") },
        )
    }
}
