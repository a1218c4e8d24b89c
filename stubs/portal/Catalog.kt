// Stand-in for the academy's web backend, used by the tests and the start command: the course
// list of campus.example and the book list of school-site.example, from the seeded data.
package stubs.portal

import org.json.JSONObject

object CatalogArea : PortalArea {
    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/courses", host = "campus.example") {
            JSONObject().put("success", true).put("courses", PortalData.list("courses"))
        }
        routes.get("/api/admin/products", host = "school-site.example") {
            JSONObject().put("success", true).put("products", PortalData.list("products"))
        }
    }
}
