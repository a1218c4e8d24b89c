// Stand-in for the academy backend's admin overview and shop desks, used by the tests and the start
// command: the dashboard figures (counted from the students, courses, products, orders and
// admissions the other areas hold), the live-alerts feed (admissions, contacts, demo requests,
// visitor sessions and AI chats), the website's admission form, and the orders and customers of
// seed-shop.json, whose fulfilment an update changes for the customer portal too.
package stubs.portal

import org.json.JSONArray
import org.json.JSONObject

object AdminShopArea : PortalArea {
    private fun rows(name: String): List<JSONObject> = PortalData.root.optJSONArray(name)?.let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }
    }.orEmpty()

    private fun newest(name: String) = rows(name).sortedByDescending { it.optString("created_at") }

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/dashboard", host = "portal.example") {
            val orders = rows("orders")
            val metrics = JSONObject()
                .put("total_students", rows("students").size)
                .put("active_students", rows("students").count { it.optString("status") == "active" })
                .put("total_courses", rows("courses").size)
                .put("active_courses", rows("courses").count { it.optString("status") == "active" })
                .put("total_products", rows("products").size)
                .put("total_orders", orders.size)
                .put("total_revenue", orders.filter { it.optString("payment_status") == "paid" }.sumOf { it.optDouble("total_amount") })
                .put("pending_admissions", rows("admissions").count { it.optString("status") in setOf("submitted", "pending", "under_review") })
                .put("currency", "INR")
            JSONObject().put("success", true).put("metrics", metrics)
        }
        routes.get("/api/admin/live-alerts", host = "sampleacademy.example") {
            val chats = rows("ai_chats").map { chat ->
                JSONObject().put("id", chat.opt("id")).put("name", chat.opt("name")).put("status", chat.opt("status"))
                    .put("unread", chat.optBoolean("unread_for_admin")).put("last_message_preview", chat.optString("last_message_preview"))
                    .put("last_message_at", chat.optString("last_message_at"))
            }
            val contacts = newest("contacts").map { JSONObject(it.toString()).put("is_unread", it.isNull("read_at")) }
            val admissions = newest("admissions")
            JSONObject().put("success", true)
                .put("recent_chats", JSONArray(chats))
                .put("admissions", JSONArray(admissions))
                .put("demo_requests", JSONArray(newest("demo_requests")))
                .put("contacts", JSONArray(contacts))
                .put("active_visitors", JSONArray(rows("visitor_sessions")))
                .put("unread_chats_count", chats.count { it.getBoolean("unread") })
                .put("new_admissions_count", admissions.count { it.optString("status") == "submitted" })
                .put("new_demos_count", rows("demo_requests").size)
                .put("new_contacts_count", contacts.count { it.getBoolean("is_unread") })
                .put("active_visitors_count", rows("visitor_sessions").size)
                .put("total_unread_alerts", chats.count { it.getBoolean("unread") } + contacts.count { it.getBoolean("is_unread") })
        }
        routes.post("/api/admissions/create", host = "admissions-portal.example") { request ->
            val body = request.json()
            val missing = listOf("name", "email", "mobile", "course_name").filter { body.optString(it).isBlank() }
            if (missing.isNotEmpty()) throw PortalException(422, "Missing ${missing.joinToString()}")
            val list = PortalData.list("admissions")
            val id = rows("admissions").maxOf { it.getLong("id") } + 1
            val number = body.optString("admission_number").ifBlank { "DH-2026-%04d".format(id) }
            list.put(JSONObject(body.toString()).put("id", id).put("admission_number", number).put("status", "submitted")
                .put("payment_status", "pending").put("created_at", java.time.LocalDateTime.now().withNano(0).toString()))
            JSONObject().put("success", true).put("admission_id", id).put("admission_number", number)
        }
        routes.get("/api/admin/orders", host = "portal.example") {
            JSONObject().put("success", true).put("orders", JSONArray(newest("orders").map { JSONObject(it.toString()).put("items_count", it.getJSONArray("items").length()) }))
        }
        routes.post("/api/admin/orders/update", host = "portal.example") { request ->
            val body = request.json()
            val order = rows("orders").firstOrNull { it.optLong("id") == body.optLong("id") } ?: throw PortalException(404, "Order not found")
            val status = body.optString("status")
            if (status !in setOf("pending", "processing", "shipped", "delivered", "cancelled")) throw PortalException(422, "Unknown status $status")
            order.put("status", status).put("tracking_number", body.optString("tracking_number").trim())
            JSONObject().put("success", true).put("message", "Order ${order.getString("order_number")} updated")
        }
        routes.get("/api/admin/customers", host = "portal.example") {
            val customers = rows("customers").map { customer ->
                val orders = rows("orders").filter { it.optString("customer_email").equals(customer.optString("email"), ignoreCase = true) }
                JSONObject(customer.toString()).put("total_orders", orders.size)
                    .put("total_spent", orders.filter { it.optString("payment_status") == "paid" }.sumOf { it.optDouble("total_amount") })
            }
            JSONObject().put("success", true).put("customers", JSONArray(customers))
        }
    }
}
