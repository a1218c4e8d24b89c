/*
 * Admin home screen. AdminDashboardScreen owns the screen's state: the selected menu, live
 * metrics, recent orders, a refresh flag, the order being edited and several dialog flags. It
 * hands the MutableState holders to the top bar, bottom bar and body, so those children write the
 * same values it reads. On entry it loads metrics and orders once. It then polls an alert feed
 * every 10 seconds and raises a notification for each item id it has not seen before. Dialog
 * overlays are drawn after the drawer whenever their flags are set; the other composables are the
 * building blocks those parts use.
 */
package com.selrorix.app.ui.admin

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.ManageAccounts
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.selrorix.app.notifications.AppNotificationManager
import com.selrorix.app.notifications.InAppNotificationCenterDialog
import com.selrorix.app.notifications.NotificationRole
import com.selrorix.app.ui.main.SmartInfoViewModel
import com.selrorix.app.ui.theme.amiriFamily
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Root admin composable. The drawer wraps a Scaffold, and the dialogs are composed after the
 * drawer so they appear above it. Each state below is kept both as a State object, which is passed
 * to children so they can change it, and as a delegated var for reads and writes inside this
 * function.
 */
@Composable
fun AdminDashboardScreen(navController: NavHostController, smartVm: SmartInfoViewModel) {
    // Collected as State and passed unread to the body, so only the body reads the value and
    // follows its changes.
    val info = smartVm.info.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    // The selected menu uses rememberSaveable, so it is restored after the activity is recreated.
    // The other states here use remember and start over from their initial values.
    val activeMenuState = rememberSaveable { mutableStateOf(AdminMenu.DASHBOARD) }
    var activeMenu by activeMenuState
    // Stays null until the first refreshLiveMetrics coroutine finishes its fetch.
    val liveMetricsState = remember { mutableStateOf<AdminLiveMetrics?>(null) }
    var liveMetrics by liveMetricsState
    val liveOrdersState = remember { mutableStateOf<List<AdminLiveOrder>>(emptyList()) }
    var liveOrders by liveOrdersState
    val isRefreshingState = remember { mutableStateOf(false) }
    var isRefreshing by isRefreshingState
    // A non-null value opens AdminUpdateOrderDialog further down; setting it back to null closes
    // the dialog.
    val editingOrderState = remember { mutableStateOf<AdminLiveOrder?>(null) }
    var editingOrder by editingOrderState

    // Notification bell
    val notifManager = remember { AppNotificationManager.getInstance(context) }
    // Passed to the top bar as State, so the bell badge follows changes to the unread count.
    val unreadNotifsCount = notifManager.unreadCount.collectAsState()
    val showNotificationCenterState = remember { mutableStateOf(false) }
    var showNotificationCenter by showNotificationCenterState

    // KPI Dialog control states
    val showDueFeesDialogState = remember { mutableStateOf(false) }
    var showDueFeesDialog by showDueFeesDialogState
    val showInactiveStudentsDialogState = remember { mutableStateOf(false) }
    var showInactiveStudentsDialog by showInactiveStudentsDialogState
    val showActiveStudentsDialogState = remember { mutableStateOf(false) }
    var showActiveStudentsDialog by showActiveStudentsDialogState

    // Prevent back gesture from accidentally closing the Admin dashboard
    BackHandler {
        if (drawerState.isOpen) {
            scope.launch { drawerState.close() }
        } else if (activeMenu != AdminMenu.DASHBOARD) {
            activeMenu = AdminMenu.DASHBOARD
        } else {
            (context as? Activity)?.moveTaskToBack(true)
        }
    }

    // Each call launches a separate coroutine in the screen's scope. Metrics are fetched and
    // assigned before orders, one after the other, and isRefreshing stays true across both
    // fetches. Overlapping calls each assign their own results, so whichever finishes last is what
    // is shown.
    fun refreshLiveMetrics() {
        scope.launch {
            isRefreshing = true
            liveMetrics = fetchAdminLiveMetrics()
            liveOrders = fetchAdminLiveOrders()
            isRefreshing = false
        }
    }

    // Keyed on Unit, so this runs once when the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        refreshLiveMetrics()
    }

    // ── Global Background Loop for Auto-Alerts ────────────────────────
    val trackedAiChatIds = remember { mutableSetOf<Long>() }
    val trackedAdmissionIds = remember { mutableSetOf<Long>() }
    val trackedDemoIds = remember { mutableSetOf<Long>() }
    val trackedContactIds = remember { mutableSetOf<Long>() }
    val trackedVisitorSessions = remember { mutableSetOf<String>() }
    // Starts as an empty AdminLiveAlertsData and is replaced by each successful poll. Its
    // activeVisitors list also feeds the visitor dialog.
    val liveAlertsState = remember { mutableStateOf(AdminLiveAlertsData()) }
    var liveAlerts by liveAlertsState

    // Runs until the screen leaves composition. At that point the coroutine is cancelled at its
    // next suspension point.
    LaunchedEffect(Unit) {
        // Stays false until one poll has got through every check without throwing. The admission
        // check uses it to tell the first load apart from later ones.
        var initialLoadComplete = false
        while (true) {
            try {
                val fetchedAlerts = fetchAdminLiveAlertsApi()
                liveAlerts = fetchedAlerts
                
                // 1. Check AI Chats
                for (chat in fetchedAlerts.recentChats) {
                    // Only unread chats raise a notification, and each id does so once. A chat
                    // that is read and later becomes unread again is not notified a second time.
                    if (chat.unread && !trackedAiChatIds.contains(chat.id)) {
                        trackedAiChatIds.add(chat.id)
                        notifManager.notifyAdminAiChatInitiated(chat.id.toString(), chat.name, chat.lastMessagePreview)
                    }
                }
                
                // 2. Check Admissions (only notify for status 'submitted' or new ones after load)
                for (adm in fetchedAlerts.admissions) {
                    // The id is recorded even when no notification is sent. On the first pass,
                    // admissions that are not "submitted" are therefore marked as seen silently;
                    // after that, any new id is notified whatever its status. Example: a first
                    // poll returns id 5 "approved" and id 6 "submitted", so only 6 is notified; a
                    // later id 7 is notified whether it is "approved" or not.
                    if (!trackedAdmissionIds.contains(adm.id)) {
                        trackedAdmissionIds.add(adm.id)
                        if (initialLoadComplete || adm.status == "submitted") {
                            notifManager.notifyAdminNewAdmission(adm.id.toString(), adm.name, adm.courseName, adm.mobile)
                        }
                    }
                }
                
                // 3. Check Demo Bookings
                for (demo in fetchedAlerts.demoRequests) {
                    // Every demo id not seen before is notified, including those returned by the
                    // very first poll.
                    if (!trackedDemoIds.contains(demo.id)) {
                        trackedDemoIds.add(demo.id)
                        notifManager.notifyAdminNewDemoRequest(demo.id.toString(), demo.name, demo.phone, demo.preferredCourse)
                    }
                }
                
                // 4. Check Contacts
                for (cont in fetchedAlerts.contacts) {
                    // As with chats, only unread contacts count, and each id is notified once.
                    if (cont.isUnread && !trackedContactIds.contains(cont.id)) {
                        trackedContactIds.add(cont.id)
                        notifManager.notifyAdminNewContact(cont.id.toString(), cont.name, cont.subject, cont.message)
                    }
                }
                
                // 5. Check Visitor Traffic
                for (visitor in fetchedAlerts.activeVisitors) {
                    // Visitors with a blank session id are skipped entirely and never tracked.
                    // Sessions are deduplicated by their string id.
                    if (visitor.sessionId.isNotBlank() && !trackedVisitorSessions.contains(visitor.sessionId)) {
                        trackedVisitorSessions.add(visitor.sessionId)
                        // Example: city "Lyon" with country "France" gives "Lyon, France". A blank
                        // city gives the country alone.
                        val loc = if (visitor.city.isNotBlank()) "${visitor.city}, ${visitor.country}" else visitor.country
                        // A blank page title falls back to the page URL.
                        notifManager.notifyAdminVisitorActive(visitor.pageTitle.ifBlank { visitor.pageUrl }, loc, visitor.platform)
                    }
                }

                // If a pass throws partway through, this line is not reached. Ids added before the
                // throw stay tracked, and the first-load flag stays false for the next attempt.
                initialLoadComplete = true
            } catch (e: Exception) {
                // Ignore background polling errors
            }
            // The wait runs after both successful and failed passes, so failures are retried at
            // the same 10 000 ms pace.
            delay(10000) // Poll 10 seconds
        }
    }

    // The drawer's open or closed state lives in drawerState. The drawer closes through coroutines
    // in scope because close() suspends while it animates.
    ModalNavigationDrawer(
        drawerContent = {
            AdminNavigationDrawerContent(
                activeMenu = activeMenu,
                onSelectMenu = { menu ->
                    scope.launch { drawerState.close() }
                    activeMenu = menu
                },
                onLogout = {
                    scope.launch { drawerState.close() }
                    context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply()
                    navController.navigate(AppRoute.SelroRixLogin.route) {
                        // popUpTo(0) with inclusive removes the whole back stack, so pressing back
                        // on the login screen cannot return here. launchSingleTop stops a second
                        // login destination from being stacked.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }
            )
        },
        drawerState = drawerState
    ) {
        Scaffold(
            topBar = { AdminSurfaceContent(activeMenuState, scope, drawerState, showNotificationCenterState, unreadNotifsCount, context, navController)() },
            bottomBar = {
                if (activeMenu != AdminMenu.DASHBOARD) {
                    // The quick bottom bar is shown only on sections other than DASHBOARD, so the
                    // Scaffold gives the dashboard body no bottom bar space.
                    AdminDashboardBottomBarContent(activeMenuState, scope, drawerState)
                }
            }
        ) { padding ->
            AdminDashboardScreenBody(
                padding, info, activeMenuState, liveMetricsState, liveOrdersState, liveAlertsState, isRefreshingState, scope,
                showDueFeesDialogState, showInactiveStudentsDialogState, showActiveStudentsDialogState, editingOrderState,
            )
        }
    }

    // Saving clears the edited order first and then refreshes, so the metrics and order list
    // reload after a change.
    if (editingOrder != null) {
        AdminUpdateOrderDialog(
            order = editingOrder!!,
            onDismiss = { editingOrder = null },
            onSaved = {
                editingOrder = null
                refreshLiveMetrics()
            }
        )
    }

    // ── Render Notification Center Dialog ──────────────────────────────
    if (showNotificationCenter) {
        // Action strings from the notification center map onto menu changes or dialog flags.
        // QR_VERIFY and QR_PAYMENTS lead to the same section, FEES and FEE_DUES_LIST open the same
        // dialog, and any other string does nothing. The data argument is not read in this
        // mapping.
        InAppNotificationCenterDialog(
            role = NotificationRole.ADMIN,
            onDismiss = { showNotificationCenter = false },
            onAction = { action, data ->
                when (action) {
                    "ADMISSIONS" -> activeMenu = AdminMenu.ADMISSIONS
                    "QR_VERIFY" -> activeMenu = AdminMenu.QR_PAYMENTS
                    "QR_PAYMENTS" -> activeMenu = AdminMenu.QR_PAYMENTS
                    "AI_CHATS" -> activeMenu = AdminMenu.AI_CHATS
                    "FEES" -> showDueFeesDialog = true
                    "FEE_DUES_LIST" -> showDueFeesDialog = true
                    "INACTIVE_STUDENTS" -> showInactiveStudentsDialog = true
                    "STUDENT_LOGINS" -> showActiveStudentsDialog = true
                }
            }
        )
    }

    // ── Render Due Fees Dialog Overlay ─────────────────────────────────
    if (showDueFeesDialog) {
        // Shown while its flag is set; only its dismiss callback clears the flag.
        AdminDueFeesDialog(
            onDismiss = { showDueFeesDialog = false }
        )
    }

    // ── Render Inactive Students Dialog Overlay ──────────────────────
    if (showInactiveStudentsDialog) {
        // Shown while its flag is set, and closed only through its dismiss callback.
        AdminInactiveStudentsDialog(
            onDismiss = { showInactiveStudentsDialog = false }
        )
    }

    // ── Render Visitors Sessions Dialog Overlay ──────────────────────
    if (showActiveStudentsDialog) {
        // Gets the visitor list from the most recent successful poll, so its contents can change
        // while it is open.
        AdminActiveStudentsDialog(
            visitors = liveAlerts.activeVisitors,
            onDismiss = { showActiveStudentsDialog = false }
        )
    }
}

/**
 * Dashboard overview list. Five fixed items (header, KPIs, shortcuts, sections, recent header) are
 * followed by at most three order rows. Menu changes, dialog openings and order edits are passed
 * up through the callbacks. activeVisitorsCount defaults to 0 when the caller gives none.
 */
@Composable
internal fun AdminDashboardOverview(
    metrics: AdminLiveMetrics?,
    orders: List<AdminLiveOrder>,
    activeVisitorsCount: Int = 0,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onSelectMenu: (AdminMenu) -> Unit,
    onOpenDueFees: () -> Unit,
    onOpenInactiveStudents: () -> Unit,
    onOpenActiveStudents: () -> Unit,
    onOpenOrderFulfillment: (AdminLiveOrder) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        contentPadding = PaddingValues(bottom = 24.dp)
    ) {


        item {
            AdminOverviewHeader(
                metrics = metrics,
                onSelectMenu = onSelectMenu
            )
        }

        item {
            AdminOverviewKpis(
                metrics = metrics,
                onSelectMenu = onSelectMenu,
                onOpenDueFees = onOpenDueFees
            )
        }

        item {
            AdminOverviewShortcuts(
                onOpenDueFees = onOpenDueFees,
                onOpenInactiveStudents = onOpenInactiveStudents,
                onOpenActiveStudents = onOpenActiveStudents,
                activeVisitorsCount = activeVisitorsCount
            )
        }

        item {
            AdminOverviewSections(onSelectMenu = onSelectMenu)
        }

        item {
            AdminOverviewRecentHeader(
                orders = orders,
                onSelectMenu = onSelectMenu
            )
        }

        // Only the first three orders are shown. Example: 10 orders give 3 rows, 2 orders give 2
        // rows, and an empty list gives none, while the recent header still receives the full
        // list.
        val visibleOrders = orders.take(3)
        items(visibleOrders.size) { index ->
            AdminOverviewOrderRow(
                order = visibleOrders[index],
                onOpenOrderFulfillment = onOpenOrderFulfillment
            )
        }
    }
}

/**
 * Compact shortcut tile with a fixed 64 dp height. The title is used as the icon's content
 * description and is cut to one ellipsized line, so long titles are shortened rather than
 * wrapping. Surface's onClick makes the whole tile clickable.
 */
@Composable
internal fun AdminDeskChip(
    title: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        modifier = modifier.height(64.dp),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = Modifier.padding(4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(icon, contentDescription = title, modifier = Modifier.size(20.dp), tint = Color(0xFF0F3D2E))
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                title,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Clickable metric card. The count is printed as a raw integer with no grouping, and a rupee sign
 * is added in front when isCurrency is true. Example: 125000 shows as "₹125000", and 42 without
 * the currency flag shows as "42". The subtitle is limited to one ellipsized line.
 */
@Composable
internal fun AdminKpiCard(
    title: String,
    count: Int,
    isCurrency: Boolean = false,
    subtitle: String,
    icon: ImageVector,
    accent: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Card(
        modifier = modifier.clickable { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    ) {
        Column(
            modifier = Modifier.padding(14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(accent.copy(alpha = 0.12f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        icon,
                        contentDescription = title,
                        modifier = Modifier.size(18.dp),
                        tint = accent
                    )
                }
                Text(
                    if (isCurrency) "₹$count" else "$count",
                    color = accent,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = amiriFamily
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                title,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                subtitle,
                color = Color.Gray,
                fontSize = 10.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * Drawer sheet that lists AdminMenu.sections in order. Each section has a header followed by the
 * entries from AdminMenu.forSection for that section, and an entry is highlighted when it equals
 * activeMenu. Choosing an entry only calls onSelectMenu; the caller closes the drawer and changes
 * the state.
 */
@Composable
fun AdminNavigationDrawerContent(
    activeMenu: AdminMenu,
    onSelectMenu: (AdminMenu) -> Unit,
    onLogout: () -> Unit
) {
    ModalDrawerSheet(
        modifier = Modifier.width(300.dp),
        drawerContainerColor = MaterialTheme.colorScheme.surface
    ) {
        // The column scrolls, so all sections stay reachable on short screens inside the fixed 300
        // dp sheet.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Top gradient header area
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Brush.linearGradient(listOf(Color(0xFF0F3D2E), Color(0xFF1E5E45))))
                    .padding(20.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(Color(0xFFD4A359).copy(alpha = 0.25f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("EA", color = Color.White, fontWeight = FontWeight.Bold, fontFamily = amiriFamily, fontSize = 18.sp)
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            Text("Example Academy", fontWeight = FontWeight.Bold, color = Color.White, fontSize = 15.sp)
                            Text("Admin Portal Desk", fontSize = 11.sp, color = Color(0xFFD4A359), fontWeight = FontWeight.Bold)
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        "Super Administrator • Live MySQL",
                        fontSize = 11.sp,
                        color = Color.White.copy(alpha = 0.8f)
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Headers are uppercased with Locale.ROOT, so the result does not depend on the device
            // language, for example how Turkish handles a dotted or dotless i.
            AdminMenu.sections.forEach { section ->
                Text(
                    text = section.uppercase(Locale.ROOT),
                    modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 4.dp),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFFD4A359),
                    letterSpacing = 1.sp,
                )

                AdminMenu.forSection(section).forEach { menu ->
                    val selected = activeMenu == menu
                    NavigationDrawerItem(
                        label = {
                            Text(
                                text = menu.title,
                                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                                fontSize = 13.sp
                            )
                        },
                        selected = selected,
                        onClick = { onSelectMenu(menu) },
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                        icon = {
                            Box(
                                modifier = Modifier
                                    .size(30.dp)
                                    .clip(RoundedCornerShape(8.dp))
                                    .background(if (selected) Color(0xFF0F3D2E) else MaterialTheme.colorScheme.surfaceVariant),
                                contentAlignment = Alignment.Center,
                            ) {
                                // A menu without an icon still gets its rounded background box,
                                // which is left empty.
                                menu.icon?.let {
                                    Icon(
                                        imageVector = it,
                                        contentDescription = null,
                                        modifier = Modifier.size(15.dp),
                                        tint = if (selected) Color.White else Color(0xFF0F3D2E)
                                    )
                                }
                            }
                        },
                        colors = NavigationDrawerItemDefaults.colors(
                            selectedContainerColor = Color(0xFF0F3D2E).copy(alpha = 0.12f),
                            selectedTextColor = Color(0xFF0F3D2E)
                        )
                    )
                }
            }

            Spacer(modifier = Modifier.height(16.dp))
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
            Spacer(modifier = Modifier.height(8.dp))

            // The logout entry is never shown as selected and passes onLogout through unchanged.
            NavigationDrawerItem(
                label = {
                    Text("Logout from Admin Portal", fontWeight = FontWeight.Bold, fontSize = 13.sp, color = Color.Red)
                },
                selected = false,
                onClick = onLogout,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                icon = {
                    Icon(
                        Icons.AutoMirrored.Filled.ExitToApp,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = Color.Red
                    )
                }
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * Fixed bottom bar with four direct destinations and a More item. More is never shown as selected
 * and calls onOpenMore. When the active menu is any other section, none of the items is
 * highlighted.
 */
@Composable
fun AdminQuickBottomBar(
    activeMenu: AdminMenu,
    onSelectMenu: (AdminMenu) -> Unit,
    onOpenMore: () -> Unit
) {
    NavigationBar(
        containerColor = MaterialTheme.colorScheme.surface,
        tonalElevation = 6.dp
    ) {
        NavigationBarItem(
            selected = activeMenu == AdminMenu.DASHBOARD,
            onClick = { onSelectMenu(AdminMenu.DASHBOARD) },
            icon = { Icon(Icons.Filled.Home, null) },
            label = { Text("Home") }
        )
        NavigationBarItem(
            selected = activeMenu == AdminMenu.ADMISSIONS,
            onClick = { onSelectMenu(AdminMenu.ADMISSIONS) },
            icon = { Icon(Icons.Filled.Person, null) },
            label = { Text("Admissions") }
        )
        NavigationBarItem(
            selected = activeMenu == AdminMenu.STUDENTS,
            onClick = { onSelectMenu(AdminMenu.STUDENTS) },
            icon = { Icon(Icons.Filled.ManageAccounts, null) },
            label = { Text("Students") }
        )
        NavigationBarItem(
            selected = activeMenu == AdminMenu.ORDERS,
            onClick = { onSelectMenu(AdminMenu.ORDERS) },
            icon = { Icon(Icons.Filled.ShoppingCart, null) },
            label = { Text("Orders") }
        )
        NavigationBarItem(
            selected = false,
            onClick = onOpenMore,
            icon = { Icon(Icons.Filled.Menu, null) },
            label = { Text("More") }
        )
    }
}
