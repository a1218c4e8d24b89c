// Stand-in for the academy's video playlist desk on its web backend (portal.example/api/admin/
// playlists), used by the tests and the start command. Playlists with their lectures and
// assignments live in the in-memory list "playlists" (seed-playlists.json); an assignment (to all
// students, to a course or to one student) puts the playlist into the "playlists" of each of those
// students in "students", where the student portal lists it, and every change to the playlist or
// its assignments is carried over to them, keeping the lectures a student has watched.
package stubs.portal

import java.time.LocalDate
import org.json.JSONArray
import org.json.JSONObject

object PlaylistsArea : PortalArea {
    private const val BASE = "/api/admin/playlists/{id}"

    private fun JSONArray.rows(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun ok(message: String) = JSONObject().put("success", true).put("message", message)

    private fun nextId(rows: List<JSONObject>) = (rows.maxOfOrNull { it.getLong("id") } ?: 0) + 1

    private fun playlist(request: PortalRequest) = PortalData.list("playlists").rows().firstOrNull { it.optString("id") == request.params["id"] }
        ?: throw PortalException(404, "Playlist not found.")

    private fun students() = PortalData.list("students").rows()

    /** Puts [playlist] into the students its assignments name, as the student portal reads it; [playlist] null takes it away. */
    private fun publish(id: Long, playlist: JSONObject?) {
        for (student in students()) {
            val own = student.optJSONArray("playlists") ?: JSONArray().also { student.put("playlists", it) }
            val old = own.rows().firstOrNull { it.optLong("playlist_id") == id && it.has("assignment_id") }
            old?.let { own.remove(own.rows().indexOf(it)) }
            val assignment = playlist?.getJSONArray("assignments")?.rows()?.firstOrNull { a ->
                when (a.getString("assignment_type")) {
                    "course" -> a.optLong("course_id") == student.optLong("course_id")
                    "student" -> a.optLong("student_id") == student.getLong("id")
                    else -> true
                }
            } ?: continue
            if (own.rows().any { it.optLong("playlist_id") == id }) continue
            val watched = old?.getJSONArray("lectures")?.rows().orEmpty().filter { it.optBoolean("is_completed") }.map { it.getLong("id") }
            val lectures = playlist.getJSONArray("lectures").rows().mapIndexed { i, l ->
                JSONObject().put("id", l.getLong("id")).put("title", l.getString("title")).put("slug", "lecture-${l.getLong("id")}")
                    .put("youtube_url", l.optString("youtube_url")).put("youtube_video_id", l.optString("youtube_video_id"))
                    .put("description", l.optString("notes")).put("sort_order", i + 1).put("is_completed", l.getLong("id") in watched)
            }
            val done = lectures.count { it.getBoolean("is_completed") }
            own.put(
                JSONObject().put("id", old?.getLong("id") ?: (students().flatMap { it.optJSONArray("playlists")?.rows().orEmpty() }.maxOfOrNull { it.getLong("id") } ?: 0) + 1)
                    .put("playlist_id", id).put("assignment_id", assignment.getLong("id")).put("title", playlist.getString("title"))
                    .put("book_name", playlist.optString("category")).put("short_description", playlist.optString("description"))
                    .put("cover_image_url", "").put("is_free", false).put("is_locked", false).put("locked_reason", "")
                    .put("completed_lectures", done).put("total_lectures", lectures.size)
                    .put("progress_percent", if (lectures.isEmpty()) 0.0 else Math.round(done * 1000.0 / lectures.size) / 10.0)
                    .put("status", if (done == 0) "not_started" else if (done == lectures.size) "completed" else "in_progress")
                    .put("updated_at", LocalDate.now().toString()).put("certificate_issued", false).put("lectures", JSONArray(lectures))
            )
        }
    }

    /** The playlist as the desk reads it, its lecture count kept up to date. */
    private fun changed(playlist: JSONObject, message: String): JSONObject {
        playlist.put("total_lectures", playlist.getJSONArray("lectures").length())
        publish(playlist.getLong("id"), playlist)
        return ok(message)
    }

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/playlists") {
            val courses = students().filter { it.has("course_id") }.distinctBy { it.getLong("course_id") }
                .map { JSONObject().put("id", it.getLong("course_id")).put("name", it.optString("course_name")) }
            val students = students().map { JSONObject().put("id", it.getLong("id")).put("name", it.optString("name")).put("admission_number", it.optString("admission_number")) }
            JSONObject().put("success", true).put("playlists", PortalData.list("playlists"))
                .put("courses", JSONArray(courses)).put("students", JSONArray(students))
        }
        routes.post("/api/admin/playlists/store") { request ->
            val body = request.json()
            if (body.optString("title").isBlank()) throw PortalException(422, "The title is required.")
            val playlists = PortalData.list("playlists")
            playlists.put(
                JSONObject().put("id", nextId(playlists.rows())).put("title", body.getString("title"))
                    .put("category", body.optString("category").ifBlank { "Islamic Studies" }).put("description", body.optString("description"))
                    .put("status", "published").put("total_lectures", 0).put("created_at", LocalDate.now().toString())
                    .put("lectures", JSONArray()).put("assignments", JSONArray())
            )
            ok("Playlist created!")
        }
        routes.post("$BASE/delete") { request ->
            val playlist = playlist(request)
            val playlists = PortalData.list("playlists")
            playlists.remove(playlists.rows().indexOf(playlist))
            publish(playlist.getLong("id"), null)
            ok("Playlist deleted")
        }
        routes.post("$BASE/lectures") { request ->
            val playlist = playlist(request)
            val body = request.json()
            if (body.optString("title").isBlank() || body.optString("youtube_url").isBlank()) throw PortalException(422, "Title and video URL are required.")
            val url = body.getString("youtube_url")
            val lectures = playlist.getJSONArray("lectures")
            val id = nextId(PortalData.list("playlists").rows().flatMap { it.getJSONArray("lectures").rows() })
            lectures.put(
                JSONObject().put("id", id).put("title", body.getString("title")).put("youtube_url", url)
                    .put("youtube_video_id", Regex("(?:v=|youtu\\.be/)([\\w-]+)").find(url)?.groupValues?.get(1).orEmpty())
                    .put("status", "published").put("duration", body.optInt("duration_minutes")).put("notes", body.optString("notes"))
            )
            changed(playlist, "Lecture added!")
        }
        routes.post("$BASE/lectures/{lectureId}/delete") { request ->
            val playlist = playlist(request)
            val lectures = playlist.getJSONArray("lectures")
            val index = lectures.rows().indexOfFirst { it.optString("id") == request.params["lectureId"] }
            if (index < 0) throw PortalException(404, "Lecture not found.")
            lectures.remove(index)
            changed(playlist, "Lecture removed")
        }
        for (kind in listOf("summary", "quiz")) routes.post("$BASE/lectures/{lectureId}/generate-$kind") { request ->
            val lecture = playlist(request).getJSONArray("lectures").rows().firstOrNull { it.optString("id") == request.params["lectureId"] }
                ?: throw PortalException(404, "Lecture not found.")
            lecture.put("ai_${kind}_requested_at", LocalDate.now().toString())
            ok("AI $kind requested for \"${lecture.getString("title")}\".")
        }
        routes.post("$BASE/assignments") { request ->
            val playlist = playlist(request)
            val body = request.json()
            val type = body.optString("assignment_type")
            val target = when (type) {
                "all_students" -> "All Students"
                "course" -> students().firstOrNull { it.optLong("course_id") == body.optLong("course_id", -1) }?.optString("course_name")
                "student" -> students().firstOrNull { it.getLong("id") == body.optLong("student_id", -1) }?.optString("name")
                else -> throw PortalException(422, "Unknown assignment type.")
            } ?: throw PortalException(422, "Choose a ${type} to assign to.")
            val assignments = playlist.getJSONArray("assignments")
            assignments.put(
                JSONObject().put("id", nextId(PortalData.list("playlists").rows().flatMap { it.getJSONArray("assignments").rows() }))
                    .put("assignment_type", type).put("target", target).put("course_id", body.opt("course_id") ?: JSONObject.NULL)
                    .put("student_id", body.opt("student_id") ?: JSONObject.NULL).put("assigned_at", LocalDate.now().toString())
            )
            changed(playlist, "Assigned to $target!")
        }
        routes.post("$BASE/assignments/{assignmentId}/delete") { request ->
            val playlist = playlist(request)
            val assignments = playlist.getJSONArray("assignments")
            val index = assignments.rows().indexOfFirst { it.optString("id") == request.params["assignmentId"] }
            if (index < 0) throw PortalException(404, "Assignment not found.")
            assignments.remove(index)
            changed(playlist, "Assignment removed")
        }
    }
}
