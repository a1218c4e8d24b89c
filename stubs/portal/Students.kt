// Stand-in for the academy's student records on its web backend (school-portal.example) and for
// its UPI QR fee desk (sampleacademy.example/api/payment-qr), used by the tests and the start
// command. The records are the in-memory list "students" (seed-students.json), shaped as the admin
// desks read them; a student reaches their own record by its id or by the sign-in account's uid
// ("user_id"). Students read their profile, fees, playlists, materials, attendance and chats, mark
// lectures watched, write to the academic desk and send QR fee payments, which the QR desk lists
// from "qr_submissions" (filtered by student and by status) until the admin verifies them.
package stubs.portal

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

object StudentsArea : PortalArea {
    private const val BASE = "/api/admin/students/{id}"

    private fun JSONObject.rows(key: String): List<JSONObject> =
        optJSONArray(key)?.let { arr -> (0 until arr.length()).map { arr.getJSONObject(it) } }.orEmpty()

    private fun students() = PortalData.root.rows("students")

    private fun student(request: PortalRequest): JSONObject {
        val key = request.params["id"] ?: request.query["student_id"].orEmpty()
        return students().firstOrNull { it.optString("id") == key || it.optString("user_id") == key }
            ?: throw PortalException(404, "Student not found.")
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    private fun ok() = JSONObject().put("success", true)

    /** The attendance rows with the weekday and month of each date for display. */
    private fun attendance(student: JSONObject) = JSONArray(student.rows("attendance").map { row ->
        val copy = JSONObject(row.toString())
        runCatching { LocalDate.parse(row.getString("date")) }.getOrNull()?.let { date ->
            copy.put("day", date.format(DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH)))
                .put("month", date.format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)))
        }
        copy
    })

    override fun register(routes: PortalRoutes) {
        routes.get("$BASE/dashboard") { request ->
            val student = student(request)
            val profile = JSONObject()
            student.keys().forEach { key -> student.get(key).takeIf { it !is JSONArray && it !is JSONObject }?.let { profile.put(key, it) } }
            ok().put("student", profile).put("fees", student.optJSONArray("fees") ?: JSONArray())
                .put("attendance", attendance(student)).put("notifications", student.optJSONArray("notifications") ?: JSONArray())
        }
        routes.get("$BASE/playlists") { request -> ok().put("playlists", student(request).optJSONArray("playlists") ?: JSONArray()) }
        routes.post("$BASE/playlists/{playlistId}/lectures/{lectureId}/watched") { request ->
            val playlist = student(request).rows("playlists").firstOrNull { it.optString("id") == request.params["playlistId"] }
                ?: throw PortalException(404, "Playlist not found.")
            val lectures = playlist.rows("lectures")
            val lecture = lectures.firstOrNull { it.optString("id") == request.params["lectureId"] }
                ?: throw PortalException(404, "Lecture not found.")
            lecture.put("is_completed", true)
            val done = lectures.count { it.optBoolean("is_completed") }
            playlist.put("completed_lectures", done).put("total_lectures", lectures.size)
                .put("progress_percent", Math.round(done * 1000.0 / lectures.size) / 10.0)
                .put("status", if (done == lectures.size) "completed" else "in_progress")
                .put("updated_at", LocalDate.now().toString())
            ok().put("message", "Lecture marked as watched.")
        }
        routes.get("$BASE/materials") { request ->
            ok().put("materials", JSONArray(student(request).rows("materials").filter { it.optBoolean("is_shared", true) }))
        }
        routes.get("$BASE/fees") { request -> ok().put("fees", student(request).optJSONArray("fees") ?: JSONArray()) }
        routes.get("$BASE/attendance") { request -> ok().put("attendance", attendance(student(request))) }
        routes.get("$BASE/chats") { request -> ok().put("chats", student(request).optJSONArray("chats") ?: JSONArray()) }
        routes.post("$BASE/chats") { request ->
            val student = student(request)
            val message = request.json().optString("message").trim()
            if (message.isEmpty()) throw PortalException(422, "The message is empty.")
            val id = (students().flatMap { it.rows("chats") }.maxOfOrNull { it.getLong("id") } ?: 0) + 1
            val chats = student.optJSONArray("chats") ?: JSONArray().also { student.put("chats", it) }
            chats.put(JSONObject().put("id", id).put("sender", "student").put("message", message).put("created_at", now()).put("is_unread", true))
            ok().put("id", id).put("message", "Message sent to the academic desk.")
        }

        routes.get("/api/payment-qr", host = "sampleacademy.example") { request ->
            val studentId = request.query["student_id"]?.let { student(request).getLong("id") }
            val status = request.query["status"].orEmpty()
            val submissions = PortalData.root.rows("qr_submissions")
                .filter { studentId == null || it.optLong("student_id") == studentId }
                .filter { status.isEmpty() || status == "all" || it.optString("status") == status }
                .sortedByDescending { it.optLong("id") }
            ok().put("qr_settings", PortalData.root.optJSONObject("qr_settings") ?: JSONObject()).put("submissions", JSONArray(submissions))
        }
        routes.post("/api/payment-qr/submit", host = "sampleacademy.example") { request ->
            val body = request.json()
            val student = students().firstOrNull { it.optString("id") == body.optString("student_id") || it.optString("user_id") == body.optString("student_id") }
                ?: throw PortalException(404, "Student not found.")
            val submissions = PortalData.root.optJSONArray("qr_submissions") ?: JSONArray().also { PortalData.root.put("qr_submissions", it) }
            val id = (PortalData.root.rows("qr_submissions").maxOfOrNull { it.getLong("id") } ?: 0) + 1
            submissions.put(
                JSONObject().put("id", id).put("student_id", student.getLong("id")).put("fee_id", body.opt("fee_id") ?: JSONObject.NULL)
                    .put("admission_number", student.optString("admission_number")).put("student_name", student.optString("name"))
                    .put("month", body.optString("month")).put("amount", body.optDouble("amount", 0.0))
                    .put("currency", student.optString("fee_currency", "INR")).put("symbol", student.optString("symbol", "₹"))
                    .put("utr_number", body.optString("utr_number")).put("screenshot_url", body.optString("screenshot"))
                    .put("notes", body.optString("notes")).put("status", "pending_verification").put("admin_remarks", "")
                    .put("created_at", now()).put("verified_at", "")
            )
            ok().put("id", id).put("message", "Screenshot received. The admin desk will verify your payment.")
        }
    }
}
