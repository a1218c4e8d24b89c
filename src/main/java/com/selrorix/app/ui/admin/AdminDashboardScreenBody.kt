/*
 * Lays out the admin panel's content area: a prayer banner above one desk, chosen by the current
 * AdminMenu value. The hoisted states passed in feed the dashboard overview and the orders desk,
 * and their callbacks write back to them. Menu clicks set activeMenu, dialog callbacks set show
 * flags, and order callbacks set editingOrder. Because desk selection reads activeMenu.value, any
 * write to it recomposes this body with the new desk.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorix.app.ui.main.SmartInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Admin panel body: prayer banner above the desk selected in the sidebar menu.
 */
@Composable
internal fun AdminDashboardScreenBody(
    paddingValues: PaddingValues,
    smart: State<SmartInfo?>,
    activeMenu: MutableState<AdminMenu>,
    liveMetrics: MutableState<AdminLiveMetrics?>,
    liveOrders: MutableState<List<AdminLiveOrder>>,
    liveAlertsState: MutableState<AdminLiveAlertsData>,
    isRefreshing: MutableState<Boolean>,
    scope: CoroutineScope,
    showDueFeesDialog: MutableState<Boolean>,
    showInactiveStudentsDialog: MutableState<Boolean>,
    showActiveStudentsDialog: MutableState<Boolean>,
    editingOrder: MutableState<AdminLiveOrder?>,
) {
    // Scaffold padding comes before the background, so the background colour fills only the padded
    // area.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The SmartInfo snapshot may be null, and reading smart.value here ties the banner's
        // recomposition to that state.
        AdminIslamicPrayerBanner(
            smart = smart.value,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        )
        // weight(1f) gives the desk all the height left under the banner, so each desk is bounded
        // to that space, not the full screen.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // Only the desk matching the selected menu is composed, so switching menus drops the
            // previous desk and any state it held only with remember.
            when (activeMenu.value) {
                // Refresh passes the shared refreshing, metrics and orders states to
                // refreshLiveMetrics, while the dialog callbacks only set their flags to true.
                AdminMenu.DASHBOARD -> AdminDashboardOverview(
                    metrics = liveMetrics.value,
                    orders = liveOrders.value,
                    activeVisitorsCount = liveAlertsState.value.activeVisitorsCount,
                    isRefreshing = isRefreshing.value,
                    onRefresh = { refreshLiveMetrics(scope, isRefreshing, liveMetrics, liveOrders) },
                    onSelectMenu = { activeMenu.value = it },
                    onOpenDueFees = { showDueFeesDialog.value = true },
                    onOpenInactiveStudents = { showInactiveStudentsDialog.value = true },
                    onOpenActiveStudents = { showActiveStudentsDialog.value = true },
                    onOpenOrderFulfillment = { order -> editingOrder.value = order },
                )
                // Enrolling a ledger account moves the sidebar to the students desk by rewriting
                // activeMenu.
                AdminMenu.ADMISSIONS -> AdminAdmissionsDesk(
                    onEnrollLedgerAccount = { activeMenu.value = AdminMenu.STUDENTS },
                )
                AdminMenu.STUDENTS -> AdminStudentsDesk()
                AdminMenu.BROADCASTS -> AdminBroadcastsDesk()
                AdminMenu.QR_PAYMENTS -> AdminQrPaymentsDesk()
                AdminMenu.AUTOMATIONS -> AdminAutomationsDesk()
                AdminMenu.STUDENT_INBOX -> AdminStudentInboxDesk()
                AdminMenu.CERTIFICATES -> AdminCertificatesDesk()
                AdminMenu.PLAYLISTS -> AdminPlaylistsDesk()
                AdminMenu.COURSES -> AdminCoursesDesk()
                // Shares liveOrders and editingOrder with the dashboard, so editing from either
                // desk sets the same state.
                AdminMenu.ORDERS -> AdminOrdersDesk(liveOrders.value, onEditOrder = { order -> editingOrder.value = order })
                AdminMenu.PRODUCTS -> AdminProductsDesk()
                AdminMenu.CUSTOMERS -> AdminCustomersDesk()
                AdminMenu.REVIEWS -> AdminReviewsDesk()
                AdminMenu.NEWSLETTER -> AdminNewsletterDesk()
                AdminMenu.CONTACTS -> AdminContactsDesk()
                AdminMenu.FEEDBACK -> AdminFeedbackReportsDesk()
                AdminMenu.AI_CHATS -> AdminAiChatsDesk()
            }
        }
    }
}
