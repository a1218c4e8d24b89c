/*
 * Loads the bookstore's dashboard metrics, orders and customers from the backend. It shows the
 * orders and customers desks and the order fulfilment editor. Reads go through getAdminJson on the
 * IO dispatcher and map JSON fields with defaults, so missing fields become zeros, blanks or fixed
 * fallbacks instead of errors. Saving an order posts its new status and tracking number. The
 * orders desk refetches whenever its liveOrders argument or its own reload counter changes.
 */
package com.selrorix.app.ui.admin

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.unit.sp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The body of a 200 reply to a GET, or null. */
private fun getAdminJson(endpoint: String): JSONObject? = try {
    // The call blocks, so it runs only inside the callers' IO context.
    val conn = URL(endpoint).openConnection() as HttpURLConnection
    // Connecting and each read wait at most 9000 ms before throwing, and the catch turns that into
    // null.
    conn.connectTimeout = 9000
    conn.readTimeout = 9000
    conn.setRequestProperty("Accept", "application/json")
    // Any status other than 200 gives null without reading the body. A body that is not a JSON
    // object throws and also ends as null.
    if (conn.responseCode == HttpURLConnection.HTTP_OK) JSONObject(conn.inputStream.bufferedReader().use { it.readText() }) else null
} catch (e: Exception) {
    // Network and parsing failures alike end here as null.
    null
}

/** The overview's figures from the backend; null when it could not be reached. */
suspend fun fetchAdminLiveMetrics(): AdminLiveMetrics? = withContext(Dispatchers.IO) {
    // Missing figures default to 0 and the currency to "INR". A reply without a "metrics" object
    // gives null, the same as an unreachable server.
    getAdminJson("https://portal.example/api/admin/dashboard")?.optJSONObject("metrics")?.let { m ->
        AdminLiveMetrics(
            totalStudents = m.optInt("total_students"),
            activeStudents = m.optInt("active_students"),
            totalCourses = m.optInt("total_courses"),
            activeCourses = m.optInt("active_courses"),
            totalProducts = m.optInt("total_products"),
            totalOrders = m.optInt("total_orders"),
            totalRevenue = m.optDouble("total_revenue", 0.0),
            pendingAdmissions = m.optInt("pending_admissions"),
            currency = m.optString("currency", "INR")
        )
    }
}

/** The bookstore's orders, newest first; empty when the backend could not be reached. */
suspend fun fetchAdminLiveOrders(): List<AdminLiveOrder> = withContext(Dispatchers.IO) {
    // A failed call, or a reply without "orders", gives an empty array and so an empty list. The
    // list keeps the reply's own order.
    val arr = getAdminJson("https://portal.example/api/admin/orders")?.optJSONArray("orders") ?: JSONArray()
    (0 until arr.length()).map { i ->
        val o = arr.getJSONObject(i)
        // An order without "items" gets an empty list. itemsCount falls back to the array length,
        // so three items and no "items_count" give 3.
        val items = o.optJSONArray("items") ?: JSONArray()
        AdminLiveOrder(
            id = o.optLong("id"),
            orderNumber = o.optString("order_number"),
            customerName = o.optString("customer_name"),
            customerPhone = o.optString("customer_phone"),
            status = o.optString("status", "pending"),
            paymentStatus = o.optString("payment_status", "pending"),
            totalAmount = o.optDouble("total_amount", 0.0),
            currency = o.optString("currency", "INR"),
            trackingNumber = o.optString("tracking_number"),
            createdAt = o.optString("created_at"),
            itemsCount = o.optInt("items_count", items.length()),
            items = (0 until items.length()).map { j ->
                items.getJSONObject(j).let { it -> AdminOrderItem(it.optString("title"), it.optString("type"), it.optInt("quantity", 1), it.optDouble("unit_price", 0.0), it.optDouble("total_price", 0.0)) }
            }
        )
    }
}

/**
 * Posts the id, new status and tracking number through postAdminApi on the IO dispatcher and
 * returns its reply.
 */
suspend fun updateAdminOrderApi(id: Long, status: String, trackingNumber: String): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/orders/update", JSONObject().put("id", id).put("status", status).put("tracking_number", trackingNumber))
}

/**
 * The editor's choices, in this order. An order whose status is not among them shows no radio
 * selected until one is picked, and saving without a pick sends that status back as is.
 */
private val orderStatuses = listOf("pending", "processing", "shipped", "delivered", "cancelled")

/** The fulfilment editor: the order's status and its courier tracking number. */
@Composable
internal fun AdminUpdateOrderDialog(order: AdminLiveOrder, onDismiss: () -> Unit, onSaved: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Seeded once from the order when the dialog enters composition. Later changes to order do not
    // reset them.
    var status by remember { mutableStateOf(order.status) }
    var tracking by remember { mutableStateOf(order.trackingNumber) }
    var saving by remember { mutableStateOf(false) }
    // Sized by its content: a platform-wide dialog window holding a text field is never laid out
    // again under Robolectric, the app's host.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(0.92f),
        properties = DialogProperties(usePlatformDefaultWidth = false),
        title = { Text("Order ${order.orderNumber}") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                // Items are summarised inline as "quantity × title", comma separated, for example
                // "2 × Atlas, 1 × Map".
                Text("${order.customerName} • ${order.items.joinToString { "${it.quantity} × ${it.title}" }}", fontSize = 12.sp)
                orderStatuses.forEach { s ->
                    Row(Modifier.fillMaxWidth().selectable(selected = status == s, onClick = { status = s }), verticalAlignment = Alignment.CenterVertically) {
                        RadioButton(selected = status == s, onClick = null)
                        Text(s.replaceFirstChar { it.uppercase() })
                    }
                }
                OutlinedTextField(tracking, { tracking = it }, label = { Text("Tracking Number") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            }
        },
        confirmButton = {
            TextButton(enabled = !saving, onClick = {
                saving = true
                scope.launch {
                    // The tracking number is trimmed before sending. The status goes as picked.
                    val res = updateAdminOrderApi(order.id, status, tracking.trim())
                    saving = false
                    // A null reply, or a message that is missing or blank, falls back to the fixed
                    // text.
                    Toast.makeText(context, res?.optString("message")?.ifBlank { null } ?: "Could not reach the server", Toast.LENGTH_SHORT).show()
                    // onSaved runs only when the reply's "success" is true. Otherwise neither
                    // callback fires, and the dialog stays open with its fields intact.
                    if (res?.optBoolean("success") == true) onSaved()
                }
            }) { Text(if (saving) "Saving…" else "Save") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } }
    )
}

/** Every bookstore order with its fulfilment editor; it reloads when a save refreshes [liveOrders], and on the refresh icon. */
@Composable
internal fun AdminOrdersDesk(liveOrders: List<AdminLiveOrder>, onEditOrder: (AdminLiveOrder) -> Unit) {
    // null means the orders are not loaded yet, and it drives the "Loading orders…" header.
    var orders by remember { mutableStateOf<List<AdminLiveOrder>?>(null) }
    val reload = remember { mutableIntStateOf(0) }
    // Refetches whenever the reload counter or the liveOrders list passed in changes. That list is
    // never shown, only used as a key.
    LaunchedEffect(reload.intValue, liveOrders) { orders = fetchAdminLiveOrders() }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(orders?.let { "${it.size} orders" } ?: "Loading orders…", fontWeight = FontWeight.Bold, fontSize = 16.sp)
                // Bumping the counter is all the refresh icon does; the effect above does the
                // fetch.
                IconButton(onClick = { reload.intValue++ }, content = RefreshIcon)
            }
        }
        // Rows are keyed by order id, so ids must be unique in the reply.
        items(orders.orEmpty(), key = { it.id }) { AdminOverviewOrderRow(it, onEditOrder) }
    }
}

/** The bookstore's customers with their order count and paid total. */
@Composable
internal fun AdminCustomersDesk() {
    var customers by remember { mutableStateOf<List<AdminCustomer>?>(null) }
    // Loaded once per entry into the desk, with no reload control.
    LaunchedEffect(Unit) { customers = fetchAdminCustomersApi() }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        item { Text(customers?.let { "${it.size} customers" } ?: "Loading customers…", fontWeight = FontWeight.Bold, fontSize = 16.sp) }
        items(customers.orEmpty(), key = { it.id }) { c ->
            Card(
                Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)
            ) {
                Column(Modifier.padding(14.dp)) {
                    Text(c.name, fontWeight = FontWeight.Bold, color = BrandGreen)
                    Text("${c.email} • ${c.phone}", fontSize = 12.sp)
                    // Blank parts are dropped before joining, so a customer with only a state
                    // shows just that, and one with neither shows an empty line.
                    Text(listOf(c.city, c.state).filter { it.isNotBlank() }.joinToString(", "), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    // totalSpent always shows two decimals, formatted in the device's default
                    // locale, so 1234.5 becomes 1234.50.
                    Text("${c.totalOrders} orders • ₹${"%.2f".format(c.totalSpent)} spent", fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
