/*
 * Lays out the signed-in customer's portal: a green header, a loading bar and the selected tab's
 * view, along with the cards those views are built from. CustomerPortalBody keeps no state of its
 * own. The tab, the data and the dialog flags come from its caller, and every change goes back out
 * through callbacks. Order and download rows open files through openUrl, and the address editor
 * returns its five fields through onSave. The only local state is the feedback dialog's visibility
 * in CustomerProfileActions. Amounts are formatted by money with two decimals.
 */
package com.selrorix.app.ui.customer

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerState
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.common.UserFeedbackReportDialog
import com.selrorix.app.ui.guest.openUrl
import com.selrorix.app.ui.main.SmartInfo
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The brand green is used for the header gradient's start, for amounts and statuses, and for the
 * filled buttons.
 */
private val PortalGreen = Color(0xFF0F5132)

/**
 * For example, money("INR", 1234.5) gives "INR 1234.50". The decimal separator comes from the
 * default locale, because format is called without one.
 */
private fun money(currency: String, amount: Double) = "$currency ${"%.2f".format(amount)}"

/**
 * The portal between its drawer and its navigation bar: a header with the drawer button, the
 * customer, the next prayer and the notification bell, then the view of the selected tab.
 */
@Composable
internal fun CustomerPortalBody(
    innerPadding: androidx.compose.foundation.layout.PaddingValues,
    scope: CoroutineScope,
    drawerState: DrawerState,
    profile: CustomerProfile?,
    showNotificationCenter: Boolean,
    unreadCount: Int,
    sharedPrefs: SharedPreferences,
    smartInfo: SmartInfo,
    isLoading: Boolean,
    selectedTab: CustomerTab,
    orders: List<CustomerOrder>,
    stats: CustomerStats?,
    email: String,
    downloads: List<CustomerDownload>,
    onTabChanged: (CustomerTab) -> Unit,
    onShowEditAddressDialog: (Boolean) -> Unit,
    onShowNotificationCenter: (Boolean) -> Unit,
    onRefresh: () -> Unit,
) {
    // The caller's innerPadding keeps the portal clear of the surrounding bars.
    Column(Modifier.fillMaxSize().padding(innerPadding)) {
        Column(
            Modifier.fillMaxWidth()
                .background(Brush.linearGradient(listOf(PortalGreen, Color(0xFF1B6A43))))
                .padding(horizontal = 8.dp, vertical = 12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The drawer is opened inside the caller's coroutine scope rather than from the
                // click handler directly.
                IconButton(onClick = { scope.launch { openCustomerDrawer(drawerState) } }) {
                    Icon(Icons.Default.Menu, contentDescription = "Menu", tint = Color.White)
                }
                Column(Modifier.weight(1f)) {
                    Text("CUSTOMER PORTAL", color = Color(0xFFE5C46D), fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.sp)
                    // ifBlank turns an empty or all-space name into null, so both a missing and a
                    // blank name fall back to "Bookstore Customer".
                    Text(profile?.name?.ifBlank { null } ?: "Bookstore Customer", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
                    Text(email, color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp)
                    // The prayer line is left out when the summary is blank.
                    if (smartInfo.nextPrayerSummary.isNotBlank()) {
                        Text(smartInfo.nextPrayerSummary, color = Color.White.copy(alpha = 0.8f), fontSize = 11.sp)
                    }
                }
                // rememberUpdatedState wraps the count in a State that always holds the latest
                // value, which is the form NotificationIcon takes.
                IconButton(onClick = { onShowNotificationCenter(true) }) { NotificationIcon(rememberUpdatedState(unreadCount)) }
            }
            // The two shortcuts only switch tabs through onTabChanged; the profile tab has no
            // shortcut here.
            Row(Modifier.padding(start = 12.dp, top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilledTonalButton(onClick = { onTabChanged(CustomerTab.ORDERS) }) {
                    ShoppingBagIcon()
                    Spacer(Modifier.width(6.dp))
                    MyOrdersLabel()
                }
                FilledTonalButton(onClick = { onTabChanged(CustomerTab.DOWNLOADS) }) {
                    DownloadIcon()
                    Spacer(Modifier.width(6.dp))
                    DigitalKitabsLabel()
                }
            }
        }
        // The bar appears above the tab content while loading, and the content stays visible
        // underneath.
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth(), color = PortalGreen)
        when (selectedTab) {
            CustomerTab.ORDERS -> CustomerOrdersView(orders, stats, onRefresh)
            CustomerTab.DOWNLOADS -> CustomerDownloadsView(downloads, onRefresh)
            // Editing only asks the caller to show the address dialog, by passing true.
            CustomerTab.PROFILE -> CustomerProfileView(profile) { onShowEditAddressDialog(true) }
        }
    }
}

@Composable
internal fun CustomerOrdersStats(stats: CustomerStats) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Three cards of equal width: the counts are shown as plain numbers and the amount spent
        // goes through money.
        listOf(
            "Total Orders" to "${stats.totalOrders}",
            "Active Orders" to "${stats.activeOrders}",
            "Total Spent" to money(stats.currency, stats.totalSpent),
        ).forEach { (label, value) ->
            Card(Modifier.weight(1f), shape = RoundedCornerShape(14.dp)) {
                Column(Modifier.padding(12.dp)) {
                    Text(value, color = PortalGreen, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                }
            }
        }
    }
}

@Composable
private fun RefreshHeader(title: String, refreshLabel: String, onRefresh: () -> Unit) {
    // The title sits at the start and the refresh icon at the end; the icon's label is its content
    // description.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, contentDescription = refreshLabel) }
    }
}

@Composable
internal fun CustomerOrdersRefreshHeader(onRefresh: () -> Unit) = RefreshHeader("Order History", "Refresh orders", onRefresh)

@Composable
internal fun CustomerDownloadsRefreshHeader(onRefresh: () -> Unit) = RefreshHeader("Digital Library", "Refresh downloads", onRefresh)

@Composable
private fun EmptyMessage(title: String, text: String, icon: @Composable () -> Unit) {
    // Used by both empty states, so the orders and downloads placeholders share one layout.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            icon()
            Text(title, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 8.dp))
            Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        }
    }
}

@Composable
internal fun EmptyOrdersMessage() =
    EmptyMessage("No orders yet", "Books you buy from the bookstore appear here.") { ShoppingBagIcon() }

@Composable
internal fun EmptyDownloadsMessage() =
    EmptyMessage("No digital purchases yet", "PDF kitabs you buy appear here to download.") { DownloadIcon() }

@Composable
internal fun CustomerOrderRow(order: CustomerOrder, activity: Context) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text(order.orderNumber, fontWeight = FontWeight.Bold)
                Text(order.status.uppercase(), color = PortalGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            }
            // take(10) keeps at most the first ten characters of createdAt; a shorter string is
            // shown whole.
            Text("Placed ${order.createdAt.take(10)} · Payment ${order.paymentStatus}", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            // Each item gets a line with its quantity and title, and its line total in the order's
            // currency.
            order.items.forEach { item ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("${item.quantity} × ${item.title}", Modifier.weight(1f), fontSize = 13.sp)
                    Text(money(order.currency, item.totalPrice), fontSize = 13.sp)
                    // Only items with a download URL get a Download button.
                    if (item.downloadUrl != null) {
                        TextButton(onClick = { openUrl(activity, item.downloadUrl) }) { DownloadIconSecond(); Text("Download") }
                    }
                }
            }
            // The tracking and shipping lines are each hidden when their text is blank.
            if (order.trackingNumber.isNotBlank()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    LocalShippingIcon()
                    Text("Tracking: ${order.trackingNumber}", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
            }
            if (order.shippingAddress.isNotBlank()) Text("Ship to: ${order.shippingAddress}", fontSize = 12.sp)
            // The order total is right-aligned under the items.
            Text("Total ${money(order.currency, order.totalAmount)}", fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.End))
        }
    }
}

/** A digital purchase; its button hands the file's URL to whatever app views it. */
@Composable
internal fun CustomerDownloadRow(download: CustomerDownload, activity: Context) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(download.title, fontWeight = FontWeight.Bold)
                Text("${download.type.uppercase()} · ${download.orderNumber}", fontSize = 12.sp)
                // The download count and limit are shown only as text; the button below stays
                // enabled in every case.
                Text(
                    "Downloaded ${download.downloadCount} of ${download.downloadLimit} · bought ${download.createdAt.take(10)}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp
                )
            }
            Button(
                onClick = { openUrl(activity, download.downloadUrl) },
                colors = ButtonDefaults.buttonColors(containerColor = PortalGreen)
            ) { DownloadIcon(); Text("Download") }
        }
    }
}

@Composable
internal fun CustomerProfileHeader(profile: CustomerProfile?) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // A light green circle behind a person icon serves as the avatar.
            Box(Modifier.size(52.dp).background(Color(0xFFE8F5E9), CircleShape), contentAlignment = Alignment.Center) { PersonIcon() }
            Column(Modifier.padding(start = 14.dp)) {
                // Here only a null profile falls back to the default name; a blank name is shown
                // as it is.
                Text(profile?.name ?: "Bookstore Customer", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(profile?.email.orEmpty(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
}

@Composable
internal fun CustomerProfileDetails(profile: CustomerProfile?, onEditAddress: () -> Unit) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                LocalShippingIcon()
                ShippingAddressProfileLabel()
            }
            // With no profile yet, every row shows an empty value.
            ProfileRowItem("Phone", profile?.phone.orEmpty())
            ProfileRowItem("Address", profile?.address.orEmpty())
            ProfileRowItem("City", profile?.city.orEmpty())
            ProfileRowItem("State", profile?.state.orEmpty())
            ProfileRowItem("PIN Code", profile?.pincode.orEmpty())
            // Editing is disabled until a profile has loaded, so the dialog is never opened
            // without data to edit.
            OutlinedButton(onClick = onEditAddress, enabled = profile != null, modifier = Modifier.fillMaxWidth()) {
                Icon(Icons.Default.Edit, contentDescription = null)
                Text("Edit Address", modifier = Modifier.padding(start = 6.dp))
            }
        }
    }
}

@Composable
internal fun CustomerProfileActions(context: Context) {
    // The dialog's visibility survives recomposition but starts hidden again whenever this card
    // re-enters the composition.
    var showFeedback by remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp)) {
        TextButton(onClick = { showFeedback = true }, modifier = Modifier.fillMaxWidth().padding(6.dp)) { ReportBugLabel() }
    }
    // The dialog opens as a bug report, and its dismiss callback hides it again.
    if (showFeedback) UserFeedbackReportDialog(initialType = "bug") { showFeedback = false }
}

@Composable
internal fun CustomerEditAddressContent(
    phone: String,
    address: String,
    city: String,
    state: String,
    pincode: String,
    onPhoneChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onCityChanged: (String) -> Unit,
    onStateChanged: (String) -> Unit,
    onPincodeChanged: (String) -> Unit,
    onDismiss: () -> Unit,
    onSave: (String, String, String, String, String) -> Unit,
) {
    // The form scrolls, so all five fields and the buttons stay reachable above the keyboard.
    Column(Modifier.padding(20.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        ShippingAddressProfileLabel()
        // Every field is controlled: it shows the value passed in and sends each change to its own
        // callback, so the caller holds the text.
        OutlinedTextField(phone, onPhoneChanged, label = { Text("Phone") }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
        OutlinedTextField(address, onAddressChanged, label = { Text("Address") })
        OutlinedTextField(city, onCityChanged, label = { Text("City") }, singleLine = true)
        OutlinedTextField(state, onStateChanged, label = { Text("State") }, singleLine = true)
        // The number keyboard is only a hint; the typed text is not filtered here.
        OutlinedTextField(pincode, onPincodeChanged, label = { PostalPinCodeLabel() }, singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            // Cancel only calls onDismiss, and none of the edited values are handed back.
            TextButton(onClick = onDismiss) { CancelButtonLabel() }
            // onSave receives the current values in the fixed order phone, address, city, state,
            // pincode.
            Button(
                onClick = { onSave(phone, address, city, state, pincode) },
                colors = ButtonDefaults.buttonColors(containerColor = PortalGreen)
            ) { SaveAddressButtonLabel() }
        }
    }
}
