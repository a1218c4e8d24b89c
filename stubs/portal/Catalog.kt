// Stand-in for the academy's web backend, used by the tests and the start command: the course
// list of campus.example and the book list of school-site.example, from the seeded data. The admin
// course endpoints (campus.example, and portal.example's admin desk) store, update, delete and
// publish or unpublish courses in that same list, so the guest catalogue shows what they change.
package stubs.portal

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

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/courses", host = "campus.example") {
            JSONObject().put("success", true).put("courses", PortalData.list("courses"))
        }
        routes.get("/api/admin/products", host = "school-site.example") {
            JSONObject().put("success", true).put("products", PortalData.list("products"))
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
