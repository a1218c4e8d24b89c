// Stand-in for the academy's web backend, used by the tests and the start command: takes the bug
// reports and feature ideas that the app's feedback dialog posts to school-site.example and keeps
// each one, numbered and marked pending, in the in-memory list "feedback" that the admin desk reads.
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
    }
}
