/*
 * Builds the parts of the admin overview screen and the prayer banner shown above the desks.
 * refreshLiveMetrics fills two MutableStates, the figures and the recent orders, which the header,
 * KPI grid and order rows read. While the figures are null, those parts show loading text or
 * zeros. The cards do not navigate on their own: they call the onSelectMenu or open-callbacks
 * handed in, so the caller decides which desk or view opens.
 */
package com.selrorix.app.ui.admin

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.CurrencyRupee
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.main.SmartInfo
import com.selrorix.app.ui.navigation.Routes
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Where the admin portal leaves to: its login, for the next admin. */
sealed class AppRoute(val route: String) {
    /**
     * Points back to the shared login screen, built for the "admin" role.
     */
    data object SelroRixLogin : AppRoute(Routes.loginRoute("admin"))
}

/** Loads the overview's figures and recent orders; null figures mean the backend gave none. */
internal fun refreshLiveMetrics(
    scope: CoroutineScope,
    isRefreshing: MutableState<Boolean>,
    liveMetrics: MutableState<AdminLiveMetrics?>,
    liveOrders: MutableState<List<AdminLiveOrder>>,
) {
    // Both fetches run one after the other in one coroutine, so isRefreshing stays true until the
    // figures and the orders have both been stored.
    scope.launch {
        isRefreshing.value = true
        // A null result replaces older figures, so the header and KPIs fall back to their loading
        // and zero views.
        liveMetrics.value = fetchAdminLiveMetrics()
        liveOrders.value = fetchAdminLiveOrders()
        isRefreshing.value = false
    }
}

/** The top bar's title: the academy on the overview, the desk's name elsewhere. */
internal class TopAppBarTitle(private val activeMenu: MutableState<AdminMenu>) {
    @Composable
    operator fun invoke() {
        // On every desk except the dashboard, the title shows the desk's name after a back arrow;
        // softWrap false keeps it on one line.
        Text(
            if (activeMenu.value == AdminMenu.DASHBOARD) "Example Academy Global Admin" else "🔙 ${activeMenu.value.title}",
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp,
            softWrap = false,
        )
    }
}

@Composable
internal fun AdminOverviewHeader(metrics: AdminLiveMetrics?, onSelectMenu: (AdminMenu) -> Unit) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(Brush.linearGradient(listOf(BrandGreen, Color(0xFF1E5E45))), RoundedCornerShape(16.dp))
            .padding(16.dp)
    ) {
        Text("Assalamu Alaikum, Admin", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
        // Once figures exist this shows the pending count, such as "3 admissions waiting for
        // review"; a count of 0 still shows here.
        Text(
            if (metrics == null) "Loading live figures…" else "${metrics.pendingAdmissions} admissions waiting for review",
            color = Color.White.copy(alpha = 0.85f),
            fontSize = 12.sp
        )
        // The review button appears only when at least one admission is pending.
        if (metrics != null && metrics.pendingAdmissions > 0) {
            TextButton(onClick = { onSelectMenu(AdminMenu.ADMISSIONS) }) {
                Text("Review admissions →", color = GoldAccent, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
internal fun AdminOverviewKpis(metrics: AdminLiveMetrics?, onSelectMenu: (AdminMenu) -> Unit, onOpenDueFees: () -> Unit) {
    // Without figures every card renders zeros rather than hiding, so the grid keeps its layout
    // while loading.
    val m = metrics ?: AdminLiveMetrics(0, 0, 0, 0, 0, 0, 0.0, 0)
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            AdminKpiCard("Students", m.totalStudents, subtitle = "${m.activeStudents} active", icon = Icons.Filled.People, accent = EmeraldAccent, modifier = Modifier.weight(1f)) { onSelectMenu(AdminMenu.STUDENTS) }
            AdminKpiCard("Courses", m.totalCourses, subtitle = "${m.activeCourses} active", icon = Icons.AutoMirrored.Filled.MenuBook, accent = RoyalBlue, modifier = Modifier.weight(1f)) { onSelectMenu(AdminMenu.COURSES) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            AdminKpiCard("Kitabs", m.totalProducts, subtitle = "Products in the store", icon = Icons.Filled.ShoppingCart, accent = AmberWarn, modifier = Modifier.weight(1f)) { onSelectMenu(AdminMenu.PRODUCTS) }
            AdminKpiCard("Orders", m.totalOrders, subtitle = "Bookstore orders", icon = Icons.Filled.LocalShipping, accent = BrandGreen, modifier = Modifier.weight(1f)) { onSelectMenu(AdminMenu.ORDERS) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // toInt cuts revenue to whole units, so 1234.99 shows as 1234. This card opens the
            // due-fees view instead of a desk.
            AdminKpiCard("Revenue", m.totalRevenue.toInt(), isCurrency = true, subtitle = "Paid orders, ${m.currency}", icon = Icons.Filled.CurrencyRupee, accent = GoldAccent, modifier = Modifier.weight(1f), onClick = onOpenDueFees)
            AdminKpiCard("Admissions", m.pendingAdmissions, subtitle = "Pending review", icon = Icons.Filled.School, accent = RoseError, modifier = Modifier.weight(1f)) { onSelectMenu(AdminMenu.ADMISSIONS) }
        }
    }
}

@Composable
internal fun AdminOverviewShortcuts(
    onOpenDueFees: () -> Unit,
    onOpenInactiveStudents: () -> Unit,
    onOpenActiveStudents: () -> Unit,
    activeVisitorsCount: Int,
) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Each triple is a label, an accent colour and a click action, destructured below so all
        // three buttons share one styled Surface. The live label carries the count passed in, such
        // as "🟢 Live (4)".
        listOf(
            Triple("💰 Fees Due", AmberWarn, onOpenDueFees),
            Triple("💤 Inactive", RoseError, onOpenInactiveStudents),
            Triple("🟢 Live ($activeVisitorsCount)", EmeraldAccent, onOpenActiveStudents),
        ).forEach { (label, color, onClick) ->
            Surface(
                onClick = onClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(12.dp),
                color = color.copy(alpha = 0.1f),
                border = BorderStroke(1.dp, color.copy(alpha = 0.4f))
            ) {
                Text(label, color = color, fontSize = 12.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier.padding(vertical = 12.dp))
            }
        }
    }
}

@Composable
internal fun LazyItemScope.AdminOverviewSections(onSelectMenu: (AdminMenu) -> Unit) {
    // Wraps the dashboard overview item in a Column, passing the same menu callback through.
    Column { AdminDashboardOverviewItem(onSelectMenu) }
}

@Composable
internal fun AdminOverviewRecentHeader(orders: List<AdminLiveOrder>, onSelectMenu: (AdminMenu) -> Unit) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The count is the size of the orders passed in, not the store's total order figure.
        Text("Recent Orders (${orders.size})", fontWeight = FontWeight.Bold, fontSize = 16.sp, fontFamily = amiriFamily)
        TextButton(onClick = { onSelectMenu(AdminMenu.ORDERS) }) { Text("View all", color = BrandGreen) }
    }
}

/** One order: number, customer, items, total, fulfilment and tracking, with the fulfilment editor. */
@Composable
internal fun AdminOverviewOrderRow(order: AdminLiveOrder, onOpenOrderFulfillment: (AdminLiveOrder) -> Unit) {
    Card(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
    ) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(order.orderNumber, fontWeight = FontWeight.Bold, color = BrandGreen)
                StatusBadge(order.status)
            }
            Text("${order.customerName} • ${order.customerPhone}", fontSize = 12.sp)
            // Totals always show two decimals after the order's own currency code; for example,
            // 450.5 shows as "450.50".
            Text("${order.itemsCount} item(s) • ${order.currency} ${"%.2f".format(order.totalAmount)} • payment ${order.paymentStatus}", fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // A blank tracking number shows a placeholder line instead of an empty "Tracking:".
            Text(if (order.trackingNumber.isBlank()) "No tracking number yet" else "Tracking: ${order.trackingNumber}", fontSize = 12.sp)
            // The button hands the whole order to the caller, which opens the fulfilment editor.
            Button(onClick = { onOpenOrderFulfillment(order) }, colors = ButtonDefaults.buttonColors(containerColor = BrandGreen)) {
                with(UpdateFulfillmentButtonContent) { Content() }
            }
        }
    }
}

/** The prayer banner over every desk: the next prayer, tapping it shows the day's times and tools. */
@Composable
internal fun AdminIslamicPrayerBanner(smart: SmartInfo?, modifier: Modifier = Modifier) {
    // A null SmartInfo is replaced by a default one, so the banner always renders and relies on
    // the blank fallbacks below.
    val info = smart ?: SmartInfo()
    // rememberSaveable keeps the expanded state across configuration changes such as rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column(
        modifier
            .fillMaxWidth()
            .background(Brush.linearGradient(listOf(BrandGreen, Color(0xFF1E5E45))), RoundedCornerShape(16.dp))
            .clickable { expanded = !expanded }
            .padding(14.dp)
    ) {
        // A blank next-prayer summary shows "Prayer times" instead.
        Text(
            info.nextPrayerSummary.ifBlank { "Prayer times" }.let { "🕌 $it" },
            color = Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp
        )
        // A blank Hijri date or location is dropped; if both are blank, a tap hint takes their
        // place.
        Text(
            listOf(info.hijriDate, info.locationLabel).filter { it.isNotBlank() }.joinToString(" • ").ifBlank { "Tap for today's times, Qibla and Tasbeeh" },
            color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp
        )
        // Constructs the expanded content for this info and invokes it inside the animation's
        // scope.
        AnimatedVisibility(visible = expanded) { AdminIslamicPrayerBannerContent(info)(this) }
    }
}

/** One prayer's cell in the banner; the next prayer's is lit in gold. */
@Composable
internal fun PrayerTimeSlot(name: String, time: String, isNext: Boolean, modifier: Modifier = Modifier) {
    // The next prayer's cell gets a gold background with green text; the others get a faint white
    // tint with white text.
    Column(
        modifier
            .background(if (isNext) GoldAccent else Color.White.copy(alpha = 0.1f), RoundedCornerShape(10.dp))
            .padding(vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(name, color = if (isNext) BrandGreen else Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(2.dp))
        Text(time, color = if (isNext) BrandGreen else Color.White.copy(alpha = 0.85f), fontSize = 10.sp)
    }
}
