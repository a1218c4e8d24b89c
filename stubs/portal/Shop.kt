// Stand-in for the bookshop's web backend (portal-shop.example), used by the tests and the start
// command: the customer portal's dashboard, orders, downloads and profile update, over the
// in-memory "customers", "orders" and "downloads" of seed-shop.json. Stats are computed from the
// customer's orders; an update changes the customer's record.
package stubs.portal

import org.json.JSONArray
import org.json.JSONObject

object ShopArea : PortalArea {
    private fun of(name: String, email: String): List<JSONObject> = PortalData.list(name).let { list ->
        (0 until list.length()).map { list.getJSONObject(it) }.filter { it.optString(if (name == "customers") "email" else "customer_email").equals(email, ignoreCase = true) }
    }

    private fun customer(email: String) = of("customers", email).firstOrNull() ?: throw PortalException(404, "Customer not found")

    override fun register(routes: PortalRoutes) {
        routes.get("/api/customer/dashboard", host = "portal-shop.example") { request ->
            val customer = customer(request.query["email"].orEmpty())
            val orders = of("orders", customer.getString("email"))
            val profile = JSONObject()
            listOf("id", "name", "email", "phone", "address", "city", "state", "pincode").forEach { profile.put(it, customer.opt(it)) }
            val stats = JSONObject()
                .put("total_orders", orders.size)
                .put("active_orders", orders.count { it.optString("status") !in setOf("delivered", "cancelled") })
                .put("total_spent", orders.filter { it.optString("payment_status") == "paid" }.sumOf { it.optDouble("total_amount") })
                .put("currency", orders.firstOrNull()?.optString("currency") ?: "INR")
            JSONObject().put("success", true).put("profile", profile).put("stats", stats)
        }
        routes.get("/api/customer/orders", host = "portal-shop.example") { request ->
            JSONObject().put("success", true).put("orders", JSONArray(of("orders", request.query["email"].orEmpty()).sortedByDescending { it.optString("created_at") }))
        }
        routes.get("/api/customer/downloads", host = "portal-shop.example") { request ->
            JSONObject().put("success", true).put("downloads", JSONArray(of("downloads", request.query["email"].orEmpty())))
        }
        routes.post("/api/customer/profile/update", host = "portal-shop.example") { request ->
            val body = request.json()
            val customer = customer(body.optString("email"))
            val fields = listOf("phone", "address", "city", "state", "pincode")
            val missing = fields.filter { body.optString(it).isBlank() }
            if (missing.isNotEmpty()) throw PortalException(422, "Missing ${missing.joinToString()}")
            fields.forEach { customer.put(it, body.getString(it).trim()) }
            JSONObject().put("success", true).put("message", "Profile updated")
        }
    }
}
