// Stand-in for the academy's web backend, used by the tests and the start command: the course
// list of campus.example and the book list of school-site.example, from the seeded data. The admin
// course endpoints (campus.example, and portal.example's admin desk) store, update, delete and
// publish or unpublish courses in that same list, so the guest catalogue shows what they change; the
// admin's product endpoints store, update, delete and toggle books in the one list the guest shop
// reads too, so what the admin publishes (status "active") is what guests see.
package stubs.portal

import java.time.Instant
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.json.JSONObject

object CatalogArea : PortalArea {
    private fun courseIndex(id: String): Int = PortalData.list("courses").let { list ->
        (0 until list.length()).firstOrNull { list.getJSONObject(it).optString("id") == id }
    } ?: throw PortalException(404, "Course not found")

    private fun course(id: String): JSONObject = PortalData.list("courses").getJSONObject(courseIndex(id))

    private fun done() = JSONObject().put("success", true)

    private val productFields = listOf(
        "title", "type", "category", "subject", "language", "status", "list_price_inr", "sale_price_inr",
        "list_price_usd", "sale_price_usd", "cover_image", "gallery", "key_features", "description", "pdf_file",
        "youtube_url", "stock_quantity", "stock_alert_qty", "meta_title", "meta_description", "is_featured", "sort_order",
    )

    private fun products() = PortalData.list("products")

    private fun index(id: String): Int = (0 until products().length()).firstOrNull { products().getJSONObject(it).optString("id") == id }
        ?: throw PortalException(404, "Product not found")

    /** Copies the fields the app sends; the discounts follow from the list and sale prices. */
    private fun write(product: JSONObject, body: JSONObject): JSONObject {
        productFields.filter { body.has(it) }.forEach { product.put(it, body.get(it)) }
        for (currency in listOf("inr", "usd")) {
            val discount = product.optDouble("list_price_$currency", 0.0) - product.optDouble("sale_price_$currency", 0.0)
            product.put("discount_$currency", maxOf(0.0, discount))
        }
        product.put("updated_at", Instant.now().toString())
        return product
    }

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/courses", host = "campus.example") {
            JSONObject().put("success", true).put("courses", PortalData.list("courses"))
        }
        routes.get("/api/admin/products", host = "school-site.example") {
            JSONObject().put("success", true).put("products", products())
        }
        routes.post("/api/admin/products/store", host = "school-site.example") { request ->
            val body = request.json()
            if (body.optString("title").isBlank()) throw PortalException(422, "The title is required")
            val id = (0 until products().length()).maxOfOrNull { products().getJSONObject(it).optInt("id") }.let { (it ?: 0) + 1 }
            val slug = body.getString("title").lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-')
            val product = JSONObject().put("id", id).put("slug", slug).put("views_count", 0).put("sales_count", 0)
                .put("created_at", Instant.now().toString())
            products().put(write(product, body))
            JSONObject().put("success", true).put("id", id.toString())
        }
        routes.post("/api/admin/products/update", host = "school-site.example") { request ->
            val body = request.json()
            write(products().getJSONObject(index(body.optString("id"))), body)
            JSONObject().put("success", true)
        }
        routes.post("/api/admin/products/delete", host = "school-site.example") { request ->
            products().remove(index(request.json().optString("id")))
            JSONObject().put("success", true)
        }
        routes.post("/api/admin/products/toggle-status", host = "school-site.example") { request ->
            val product = products().getJSONObject(index(request.json().optString("id")))
            product.put("status", if (product.optString("status").equals("active", ignoreCase = true)) "inactive" else "active")
            JSONObject().put("success", true).put("status", product.getString("status"))
        }
        routes.get("/api/admin/courses", host = "portal.example") {
            JSONObject().put("success", true).put("courses", PortalData.list("courses"))
        }
        routes.post("/api/admin/courses/store", host = "campus.example") { request ->
            val list = PortalData.list("courses")
            val id = (0 until list.length()).maxOfOrNull { list.getJSONObject(it).optInt("id") }?.plus(1) ?: 1
            val created = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)
            list.put(request.json().put("id", id).put("created_at", created))
            done().put("id", id)
        }
        routes.post("/api/admin/courses/update", host = "campus.example") { request ->
            val body = request.json()
            val course = course(body.optString("id"))
            body.keys().forEach { if (it != "id") course.put(it, body.get(it)) }
            done()
        }
        routes.post("/api/admin/courses/delete", host = "campus.example") { request ->
            PortalData.list("courses").remove(courseIndex(request.json().optString("id")))
            done()
        }
        // both hosts: the course screens' publish toggle and the admin desk's
        routes.post("/api/admin/courses/toggle-status") { request ->
            val course = course(request.json().optString("id"))
            course.put("status", if (course.optString("status").equals("active", ignoreCase = true)) "draft" else "active")
            done().put("status", course.getString("status"))
        }
    }
}
