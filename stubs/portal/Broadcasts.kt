// Stand-in for the academy's broadcast desk on its web backend (portal.example/api/admin/broadcasts),
// used by the tests and the start command. A broadcast (a class link or a notice) goes to the
// students of its target program in the in-memory list "students" (seed-students.json), each of
// whom gets it as a notification; the in-memory list "broadcasts" (seed-broadcasts.json) keeps who
// read and who joined it, and the desk reads the counts and the two recipient lists from there.
package stubs.portal

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

object BroadcastsArea : PortalArea {
    private fun JSONArray.rows(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    /** The broadcast as the desk reads it: the stored fields plus counts and recipients by join state. */
    private fun view(broadcast: JSONObject): JSONObject {
        val students = PortalData.list("students").rows().associateBy { it.getLong("id") }
        val recipients = broadcast.getJSONArray("recipients").rows().mapNotNull { r ->
            val student = students[r.getLong("student_id")] ?: return@mapNotNull null
            JSONObject(r.toString()).put("admission_number", student.optString("admission_number"))
                .put("student_name", student.optString("name")).put("student_phone", student.optString("phone"))
                .put("course_name", student.optString("course_name"))
        }
        val (joined, notJoined) = recipients.partition { it.optBoolean("has_joined") }
        val copy = JSONObject(broadcast.toString()).apply { remove("recipients") }
        return copy.put("total_recipients", recipients.size).put("joined_count", joined.size)
            .put("not_joined_count", notJoined.size).put("read_count", recipients.count { it.optBoolean("is_read") })
            .put("joined_students", JSONArray(joined)).put("not_joined_students", JSONArray(notJoined))
    }

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/broadcasts") {
            val list = PortalData.list("broadcasts").rows().sortedByDescending { it.getLong("id") }.map(::view)
            JSONObject().put("success", true).put("broadcasts", JSONArray(list))
        }
        routes.post("/api/admin/broadcasts/send") { request ->
            val body = request.json()
            if (body.optString("title").isBlank()) throw PortalException(422, "The title is required.")
            val program = body.optString("target_program", "all").ifBlank { "all" }
            val students = PortalData.list("students").rows().filter { program == "all" || it.optString("program_type") == program }
            val broadcasts = PortalData.list("broadcasts")
            val id = (broadcasts.rows().maxOfOrNull { it.getLong("id") } ?: 0) + 1
            val recipients = JSONArray()
            for (student in students) {
                recipients.put(JSONObject().put("student_id", student.getLong("id")).put("is_read", false).put("read_at", "").put("has_joined", false).put("joined_at", ""))
                val notifications = student.optJSONArray("notifications") ?: JSONArray().also { student.put("notifications", it) }
                val text = listOf(body.optString("message"), body.optString("meeting_url"), body.optString("scheduled_time")).filter { it.isNotBlank() }.joinToString(" • ")
                notifications.put(JSONObject().put("id", 9000 + id * 100 + notifications.length()).put("icon", "📢").put("title", body.getString("title"))
                    .put("message", text).put("type", "BROADCAST").put("created_at", now().take(10)).put("is_read", false))
            }
            broadcasts.put(
                JSONObject().put("id", id).put("title", body.getString("title")).put("message", body.optString("message"))
                    .put("meeting_url", body.optString("meeting_url")).put("meeting_platform", body.optString("meeting_platform", "Notice"))
                    .put("target_program", program).put("scheduled_time", body.optString("scheduled_time"))
                    .put("created_at", now()).put("recipients", recipients)
            )
            JSONObject().put("success", true).put("id", id).put("message", "Broadcast sent to ${students.size} students!")
        }
        routes.post("/api/admin/broadcasts/delete") { request ->
            val broadcasts = PortalData.list("broadcasts")
            val index = broadcasts.rows().indexOfFirst { it.getLong("id") == request.json().optLong("broadcast_id") }
            if (index < 0) throw PortalException(404, "Broadcast not found.")
            broadcasts.remove(index)
            JSONObject().put("success", true).put("message", "Broadcast deleted.")
        }
    }
}
