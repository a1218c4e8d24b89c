// Stand-in for the academy's web backend, used by the tests and the start command: takes the bug
// reports and feature ideas that the app's feedback dialog posts to school-site.example and keeps
// each one, numbered and marked pending, in the in-memory list "feedback" that the admin desk of
// portal.example lists, notes, resolves and deletes.
package stubs.portal

import java.time.Instant
import org.json.JSONArray
import org.json.JSONObject

object FeedbackArea : PortalArea {
    override fun register(routes: PortalRoutes) {
        routes.post("/api/feedback/submit", host = "school-site.example") { request ->
            val reports = PortalData.root.optJSONArray("feedback") ?: JSONArray().also { PortalData.root.put("feedback", it) }
            val id = (0 until reports.length()).maxOfOrNull { reports.getJSONObject(it).getInt("id") }?.plus(1) ?: 1
            reports.put(
                request.json().put("id", id).put("status", "pending").put("admin_notes", "")
                    .put("created_at", Instant.now().toString())
            )
            JSONObject().put("success", true).put("id", id)
                .put("message", "JazakAllahu Khairan! Report #$id has reached the admin team.")
        }
        routes.get("/api/admin/feedback", host = "portal.example") {
            JSONObject().put("success", true).put("feedback", PortalData.root.optJSONArray("feedback") ?: JSONArray())
        }
        routes.post("/api/admin/feedback/update-status", host = "portal.example") { request ->
            val body = request.json()
            PortalData.rowById("feedback", body.opt("id")).put("status", body.getString("status"))
                .put("admin_notes", body.optString("admin_notes"))
            JSONObject().put("success", true)
        }
        routes.post("/api/admin/feedback/delete", host = "portal.example") { request ->
            PortalData.removeById("feedback", request.json().opt("id"))
            JSONObject().put("success", true)
        }
    }
}
