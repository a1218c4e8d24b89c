package com.selrorix.app.ui.customer

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import com.selrorix.app.ui.main.SmartInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

private const val API_BASE = "https://portal-shop.example/api"

suspend fun fetchCustomerDashboardApi(email: String): Pair<CustomerProfile?, CustomerStats?> = withContext(Dispatchers.IO) {
    try {
        val url = URL("$API_BASE/customer/dashboard?email=" + URLEncoder.encode(email, "UTF-8"))
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 12000
        conn.readTimeout = 12000
        conn.setRequestProperty("Accept", "application/json")
        if (conn.responseCode == 200) {
            val response = conn.inputStream.bufferedReader().use { it.readText() }
            val dataObj = JSONObject(response)
            if (dataObj.optBoolean("success", false)) {
                val profileObj = dataObj.optJSONObject("profile")
                val statsObj = dataObj.optJSONObject("stats")
                
                val profile = if (profileObj != null) {
                    CustomerProfile(
                        id = profileObj.optLong("id", 0L),
                        name = profileObj.optString("name", "Customer"),
                        email = profileObj.optString("email", email),
                        phone = profileObj.optString("phone", ""),
                        address = profileObj.optString("address", ""),
                        city = profileObj.optString("city", ""),
                        state = profileObj.optString("state", ""),
                        pincode = profileObj.optString("pincode", "")
                    )
                } else null

                val stats = if (statsObj != null) {
                    CustomerStats(
                        totalOrders = statsObj.optInt("total_orders", 0),
                        activeOrders = statsObj.optInt("active_orders", 0),
                        totalSpent = statsObj.optDouble("total_spent", 0.0),
                        currency = statsObj.optString("currency", "INR")
                    )
                } else null
                
                return@withContext profile to stats
            }
        }
    } catch (e: Exception) {
        // network or parse failure: fall back to the empty result
    }
    null to null
}

suspend fun fetchCustomerOrdersApi(email: String): List<CustomerOrder> = withContext(Dispatchers.IO) {
    val orders = mutableListOf<CustomerOrder>()
    try {
        val url = URL("$API_BASE/customer/orders?email=" + URLEncoder.encode(email, "UTF-8"))
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 12000
        conn.readTimeout = 12000
        conn.setRequestProperty("Accept", "application/json")
        if (conn.responseCode == 200) {
            val response = conn.inputStream.bufferedReader().use { it.readText() }
            val dataObj = JSONObject(response)
            val arr = dataObj.optJSONArray("orders") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                // Parse order items
                val itemsArr = obj.optJSONArray("items") ?: JSONArray()
                val itemsList = mutableListOf<CustomerOrderItem>()
                for (j in 0 until itemsArr.length()) {
                    val itemObj = itemsArr.getJSONObject(j)
                    itemsList.add(
                        CustomerOrderItem(
                            title = itemObj.optString("title", "Islamic Kitab"),
                            type = itemObj.optString("type", "book"),
                            quantity = itemObj.optInt("quantity", 1),
                            unitPrice = itemObj.optDouble("unit_price", 0.0),
                            totalPrice = itemObj.optDouble("total_price", 0.0),
                            downloadUrl = if (itemObj.isNull("download_url")) null else itemObj.optString("download_url")
                        )
                    )
                }
                orders.add(
                    CustomerOrder(
                        id = obj.optLong("id", 0L),
                        orderNumber = obj.optString("order_number", "ORD-#"),
                        status = obj.optString("status", "pending"),
                        paymentStatus = obj.optString("payment_status", "pending"),
                        totalAmount = obj.optDouble("total_amount", 0.0),
                        currency = obj.optString("currency", "INR"),
                        trackingNumber = obj.optString("tracking_number", ""),
                        shippingAddress = obj.optString("shipping_address", ""),
                        createdAt = obj.optString("created_at", ""),
                        items = itemsList
                    )
                )
            }
        }
    } catch (e: Exception) {
        // network or parse failure: keep what was parsed so far
    }
    orders
}

suspend fun fetchCustomerDownloadsApi(email: String): List<CustomerDownload> = withContext(Dispatchers.IO) {
    val downloads = mutableListOf<CustomerDownload>()
    try {
        val url = URL("$API_BASE/customer/downloads?email=" + URLEncoder.encode(email, "UTF-8"))
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 12000
        conn.readTimeout = 12000
        conn.setRequestProperty("Accept", "application/json")
        if (conn.responseCode == 200) {
            val response = conn.inputStream.bufferedReader().use { it.readText() }
            val dataObj = JSONObject(response)
            val arr = dataObj.optJSONArray("downloads") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                downloads.add(
                    CustomerDownload(
                        id = obj.optLong("id", 0L),
                        orderNumber = obj.optString("order_number", ""),
                        title = obj.optString("title", "Digital Kitab PDF"),
                        type = obj.optString("type", "pdf"),
                        downloadUrl = obj.optString("download_url", ""),
                        downloadCount = obj.optInt("download_count", 0),
                        downloadLimit = obj.optInt("download_limit", 10),
                        createdAt = obj.optString("created_at", "")
                    )
                )
            }
        }
    } catch (e: Exception) {
        // network or parse failure: keep what was parsed so far
    }
    downloads
}

suspend fun updateCustomerProfileApi(
    email: String,
    phone: String,
    address: String,
    city: String,
    state: String,
    pincode: String
): Boolean = withContext(Dispatchers.IO) {
    try {
        val url = URL("$API_BASE/customer/profile/update")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 12000
        conn.readTimeout = 12000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")

        val postData = JSONObject().apply {
            put("email", email)
            put("phone", phone)
            put("address", address)
            put("city", city)
            put("state", state)
            put("pincode", pincode)
        }

        OutputStreamWriter(conn.outputStream).use { writer ->
            writer.write(postData.toString())
        }
        return@withContext conn.responseCode == 200
    } catch (e: Exception) {
        // network failure: report the update as unsuccessful
    }
    false
}

@Composable
fun CustomerPortalScreen(navController: NavHostController, smartVm: SmartInfoViewModel, onBack: () -> Unit = {}) {
    val smartInfo by smartVm.info.collectAsState()
    val activity = LocalContext.current
    val scope = rememberCoroutineScope()
    val sharedPrefs = remember { activity.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE) }
    val email = remember { sharedPrefs.getString("user_email", "customer@portal-shop.example") ?: "customer@portal-shop.example" }

    val selectedTabState = remember { mutableStateOf(CustomerTab.ORDERS) }
    var selectedTab by selectedTabState
    val profileState = remember { mutableStateOf<CustomerProfile?>(null) }
    var profile by profileState
    var stats by remember { mutableStateOf<CustomerStats?>(null) }
    var orders by remember { mutableStateOf<List<CustomerOrder>>(emptyList()) }
    var downloads by remember { mutableStateOf<List<CustomerDownload>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }
    var showEditAddressDialog by remember { mutableStateOf(false) }
    
    val notifManager = remember { com.selrorix.app.notifications.AppNotificationManager.getInstance(activity) }
    val unreadCount by notifManager.unreadCount.collectAsState()
    var showNotificationCenter by remember { mutableStateOf(false) }

    val showCustomerFeedbackState = remember { mutableStateOf(false) }
    var showCustomerFeedback by showCustomerFeedbackState

    val drawerState = androidx.compose.material3.rememberDrawerState(androidx.compose.material3.DrawerValue.Closed)
    val closeDrawer: () -> Unit = {
        scope.launch { drawerState.close() }
        Unit
    }

    androidx.activity.compose.BackHandler(enabled = true) {
        if (drawerState.isOpen) {
            closeDrawer()
        } else {
            if (selectedTab != CustomerTab.ORDERS) {
                selectedTab = CustomerTab.ORDERS
            } else {
                (activity as? android.app.Activity)?.moveTaskToBack(true)
            }
        }
    }

    LaunchedEffect(email) {
        scope.launch {
            isLoading = true
            val (prof, stat) = fetchCustomerDashboardApi(email)
            profile = prof
            stats = stat
            orders = fetchCustomerOrdersApi(email)
            downloads = fetchCustomerDownloadsApi(email)
            isLoading = false
        }
        Unit
    }

    androidx.compose.material3.ModalNavigationDrawer(
        drawerContent = {
            CustomerDrawerContent(
                customerEmail = email,
                profile = profileState,
                selectedTab = selectedTabState,
                scope = scope,
                customerDrawerState = drawerState,
                navController = navController,
                showCustomerFeedback = showCustomerFeedbackState,
                prefs = sharedPrefs
            )
        },
        drawerState = drawerState
    ) {
    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
        bottomBar = {
        CustomerNavigationBar(selectedTab = selectedTabState)
    }
    ) { innerPadding ->
        CustomerPortalBody(
            innerPadding = innerPadding,
            scope = scope,
            drawerState = drawerState,
            profile = profile,
            showNotificationCenter = showNotificationCenter,
            unreadCount = unreadCount,
            sharedPrefs = sharedPrefs,
            smartInfo = smartInfo,
            isLoading = isLoading,
            selectedTab = selectedTab,
            orders = orders,
            stats = stats,
            email = email,
            downloads = downloads,
            onTabChanged = { selectedTab = it },
            onShowEditAddressDialog = { showEditAddressDialog = it },
            onShowNotificationCenter = { showNotificationCenter = it },
            onRefresh = { refreshAll(scope, email, { isLoading = it }, { profile = it }, { stats = it }, { orders = it }, { downloads = it }) }
        )
    }
    }

    if (showEditAddressDialog && profile != null) {
        CustomerEditAddressDialog(
            profile = profile!!,
            onDismiss = { showEditAddressDialog = false },
            onSave = { newPhone, newAddr, newCity, newState, newPin ->
                scope.launch {
                    saveCustomerAddress(
                        email = email,
                        newPhone = newPhone,
                        newAddr = newAddr,
                        newCity = newCity,
                        newState = newState,
                        newPin = newPin,
                        activity = activity,
                        onShowEditAddressDialog = { showEditAddressDialog = it },
                        scope = scope,
                        onLoadingChanged = { isLoading = it },
                        onProfileChanged = { profile = it },
                        onStatsChanged = { stats = it },
                        onOrdersChanged = { orders = it },
                        onDownloadsChanged = { downloads = it }
                    )
                }
                Unit
            }
        )
    }

    // Customer Feedback Dialog
    if (showCustomerFeedback) {
        com.selrorix.app.ui.common.UserFeedbackReportDialog(
            initialType = "bug",
            onDismiss = { showCustomerFeedback = false }
        )
    }

    if (showNotificationCenter) {
        com.selrorix.app.notifications.InAppNotificationCenterDialog(
            role = com.selrorix.app.notifications.NotificationRole.CUSTOMER,
            onDismiss = { showNotificationCenter = false },
            onNavigateAppTarget = { target, _ ->
                if (target == "ORDERS") selectedTab = CustomerTab.ORDERS
                else if (target == "SALAH") selectedTab = CustomerTab.ORDERS
            }
        )
    }
}


@Composable
fun CustomerOrdersView(orders: List<CustomerOrder>, stats: CustomerStats?, onRefresh: () -> Unit) {
    val activity = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (stats != null) {
            item {
                CustomerOrdersStats(stats = stats)
            }
        }
        item {
            CustomerOrdersRefreshHeader(onRefresh = onRefresh)
        }
        if (orders.isEmpty()) {
            item { EmptyOrdersMessage() }
        } else {
            items(orders.size) { index ->
                val order = orders[index]
                CustomerOrderRow(order = order, activity = activity)
            }
        }
    }
}

@Composable
fun CustomerDownloadsView(downloads: List<CustomerDownload>, onRefresh: () -> Unit) {
    val activity = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp)
    ) {
        item {
            CustomerDownloadsRefreshHeader(onRefresh = onRefresh)
        }
        if (downloads.isEmpty()) {
            item { EmptyDownloadsMessage() }
        } else {
            items(downloads.size) { index ->
                val dl = downloads[index]
                CustomerDownloadRow(download = dl, activity = activity)
            }
        }
    }
}

@Composable
fun CustomerProfileView(profile: CustomerProfile?, onEditAddress: () -> Unit) {
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            CustomerProfileHeader(profile = profile)
        }
        item {
            CustomerProfileDetails(profile = profile, onEditAddress = onEditAddress)
        }
        item {
            CustomerProfileActions(context = context)
        }
    }
}

@Composable
internal fun ProfileRowItem(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        Text(value, fontWeight = FontWeight.Bold, fontSize = 13.sp)
    }
}

@Composable
fun CustomerEditAddressDialog(profile: CustomerProfile, onDismiss: () -> Unit, onSave: (String, String, String, String, String) -> Unit) {
    var phone by remember { mutableStateOf(profile.phone) }
    var address by remember { mutableStateOf(profile.address) }
    var city by remember { mutableStateOf(profile.city) }
    var state by remember { mutableStateOf(profile.state) }
    var pincode by remember { mutableStateOf(profile.pincode) }

    // Sized by its content, not the platform: a platform-wide dialog window holding text fields is
    // never laid out again under Robolectric, the app's host.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 8.dp, modifier = Modifier.fillMaxWidth(0.92f)) {
            CustomerEditAddressContent(
                phone = phone,
                address = address,
                city = city,
                state = state,
                pincode = pincode,
                onPhoneChanged = { phone = it },
                onAddressChanged = { address = it },
                onCityChanged = { city = it },
                onStateChanged = { state = it },
                onPincodeChanged = { pincode = it },
                onDismiss = onDismiss,
                onSave = { newPhone, newAddr, newCity, newState, newPin ->
                    onSave(newPhone, newAddr, newCity, newState, newPin)
                }
            )
        }
    }
}
