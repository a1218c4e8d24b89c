// Stand-in for the academy's student records on its web backend (school-portal.example) and for
// its UPI QR fee desk (sampleacademy.example/api/payment-qr), used by the tests and the start
// command. The records are the in-memory list "students" (seed-students.json), shaped as the admin
// desks read them; a student reaches their own record by its id or by the sign-in account's uid
// ("user_id"). Students read their profile, fees, playlists, materials, attendance and chats, mark
// lectures watched, write to the academic desk and send QR fee payments, which the QR desk lists
// from "qr_submissions" (filtered by student and by status) until the admin verifies them.
// The admin desks list, filter, add, edit, suspend and delete the same records, and add or delete
// their fees, Hifz sessions, exams, lectures, materials, attendance and notices; messages and
// replies land in each student's "chats". The "e-mails" (welcome, fee reminder) are not sent:
// the answer names the address. Voice recitations ("voice_notes") keep their audio in the temp
// folder and hand back a file: URL for it.
package stubs.portal

import java.io.File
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

    internal fun student(request: PortalRequest): JSONObject {
        val key = request.params["id"] ?: request.query["student_id"].orEmpty()
        return students().firstOrNull { it.optString("id") == key || it.optString("user_id") == key }
            ?: throw PortalException(404, "Student not found.")
    }

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    private fun ok() = JSONObject().put("success", true)

    private fun JSONObject.list(key: String): JSONArray = optJSONArray(key) ?: JSONArray().also { put(key, it) }

    private fun nextId(key: String) = (students().flatMap { it.rows(key) }.maxOfOrNull { it.getLong("id") } ?: 0) + 1

    /** The student holding the row with this id in [key], and the row's index there. */
    private fun holder(key: String, id: String?): Pair<JSONObject, Int> = students().firstNotNullOfOrNull { student ->
        student.rows(key).indexOfFirst { it.optString("id") == id }.takeIf { it >= 0 }?.let { student to it }
    } ?: throw PortalException(404, "Record not found.")

    /** Adds the body's [fields] as a new row of [key] in the student named by the path. */
    private fun add(routes: PortalRoutes, key: String, vararg fields: String, fill: (JSONObject, JSONObject) -> Unit = { _, _ -> }) =
        routes.post("$BASE/$key/add") { request ->
            val body = request.json()
            if (body.optString(fields[0]).isBlank()) throw PortalException(422, "The ${fields[0].replace('_', ' ')} is required.")
            val row = JSONObject().put("id", nextId(key))
            fields.forEach { row.put(it, body.opt(it) ?: "") }
            fill(row, body)
            student(request).list(key).put(row)
            ok().put("id", row.getLong("id")).put("message", "Saved.")
        }

    private fun delete(routes: PortalRoutes, key: String, host: String? = null, path: String = "/api/admin/students/$key/{rowId}/delete") =
        routes.post(path, host) { request ->
            val (student, index) = holder(key, request.params["rowId"])
            student.list(key).remove(index)
            ok().put("message", "Deleted.")
        }

    internal fun feeTotals(student: JSONObject) = JSONObject()
        .put("total_paid", student.rows("fees").filter { it.optString("status") == "paid" }.sumOf { it.optDouble("amount", 0.0) })
        .put("total_pending", student.rows("fees").filter { it.optString("status") in setOf("pending", "overdue") }.sumOf { it.optDouble("amount", 0.0) })

    private fun newFee(student: JSONObject, month: String, amount: Double, status: String) = JSONObject()
        .put("id", nextId("fees")).put("month", month).put("amount", amount)
        .put("currency", student.optString("fee_currency", "INR")).put("symbol", student.optString("symbol", "₹"))
        .put("status", status).put("due_date", "").put("paid_at", if (status == "paid") LocalDate.now().toString() else "")
        .put("payment_method", "").put("transaction_ref", "").put("notes", "")

    private fun notify(student: JSONObject, icon: String, title: String, message: String, type: String) =
        student.list("notifications").put(JSONObject().put("id", nextId("notifications")).put("icon", icon).put("title", title)
            .put("message", message).put("type", type).put("created_at", LocalDate.now().toString()).put("is_read", false))

    private fun hifz(student: JSONObject): JSONObject = student.optJSONObject("hifz") ?: JSONObject()
        .put("session_count", 0).put("completion_percent", 0.0).put("report_count", 0).put("latest_remark", "")
        .put("profile", JSONObject()).put("sessions", JSONArray()).put("reports", JSONArray()).also { student.put("hifz", it) }

    private fun programLabel(program: String) = if (program == "hifz") "Hifz" else "Alim"

    private fun registerAdmin(routes: PortalRoutes) {
        routes.get("/api/admin/students") { request ->
            val program = request.query["program"] ?: "all"
            val status = request.query["status"] ?: "all"
            val search = request.query["search"].orEmpty().trim().lowercase()
            ok().put("students", JSONArray(students().filter { s ->
                (program == "all" || s.optString("program_type") == program) && (status == "all" || s.optString("status") == status) &&
                    (search.isEmpty() || listOf("name", "admission_number", "email", "phone").any { s.optString(it).lowercase().contains(search) })
            }))
        }
        routes.get("/api/admin/students/messages") {
            ok().put("messages", JSONArray(students().flatMap { s ->
                s.rows("chats").map { JSONObject(it.toString()).put("student_id", s.getLong("id")).put("student_name", s.optString("name")).put("admission_number", s.optString("admission_number")) }
            }.sortedByDescending { it.optString("created_at") }))
        }
        routes.get(BASE) { request ->
            val student = student(request)
            val profile = JSONObject()
            student.keys().forEach { key -> student.get(key).takeIf { it !is JSONArray && it !is JSONObject }?.let { profile.put(key, it) } }
            val reply = ok().put("student", profile).put("fee_totals", feeTotals(student))
                .put("courses", JSONArray(PortalData.list("courses").let { c -> (0 until c.length()).map { JSONObject().put("id", c.getJSONObject(it).getLong("id")).put("name", c.getJSONObject(it).optString("name")) } }))
            listOf("fees", "playlists", "hifz", "lectures", "materials", "attendance", "chats", "exams", "notifications").forEach { reply.put(it, student.opt(it) ?: JSONObject.NULL) }
            reply
        }
        routes.post("/api/admin/students/toggle-status") { request ->
            val body = request.json()
            val student = students().firstOrNull { it.optString("id") == body.optString("id") } ?: throw PortalException(404, "Student not found.")
            val status = body.optString("status").ifBlank { if (student.optString("status") == "active") "suspended" else "active" }
            student.put("status", status)
            PortalData.root.rows("auth_accounts").filter { it.optString("uid") == student.optString("user_id") }.forEach { it.put("is_active", status == "active") }
            ok().put("status", status).put("message", "Status set to $status.")
        }
        routes.post("/api/admin/students/store") { request ->
            val body = request.json()
            val name = body.optString("name").trim()
            if (name.isEmpty()) throw PortalException(422, "The name is required.")
            val id = (students().maxOfOrNull { it.getLong("id") } ?: 0) + 1
            val program = body.optString("program_type", "alim")
            val currency = body.optString("fee_currency", "INR")
            PortalData.root.list("students").put(
                JSONObject().put("id", id).put("user_id", "student-${1000 + id}")
                    .put("admission_number", "DH-STU-${LocalDate.now().year}-${"%03d".format(id)}").put("name", name)
                    .put("initials", name.split(' ').filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() })
                    .put("email", body.optString("email")).put("phone", body.optString("phone")).put("whatsapp", body.optString("whatsapp"))
                    .put("program_type", program).put("program_type_label", programLabel(program)).put("course_id", JSONObject.NULL)
                    .put("course_name", body.optString("course_name").ifBlank { "Unassigned" }).put("year_level", body.optString("year_level"))
                    .put("status", "active").put("monthly_fee", body.optDouble("monthly_fee", 0.0)).put("fee_currency", currency)
                    .put("symbol", if (currency == "USD") "$" else "₹").put("manual_entry", true).put("entry_type_label", "Manual entry")
                    .put("fee_status", "Pending").put("attendance_pct", 0).put("registered_by", "Admin").put("registered_at", LocalDate.now().toString())
                    .put("created_at", now()).put("last_login_at", "Never")
            )
            ok().put("id", id).put("message", "Student $name created.")
        }
        routes.post("$BASE/update") { request ->
            val student = student(request)
            val body = request.json()
            listOf("name", "email", "phone", "whatsapp", "program_type", "year_level", "monthly_fee", "father_name", "address").forEach { key -> body.opt(key)?.let { student.put(key, it) } }
            student.put("program_type_label", programLabel(student.optString("program_type")))
            ok().put("message", "Student updated.")
        }
        routes.post("$BASE/assign-course") { request ->
            val student = student(request)
            val courseId = request.json().optLong("course_id")
            val course = PortalData.list("courses").let { c -> (0 until c.length()).map { c.getJSONObject(it) } }.firstOrNull { it.getLong("id") == courseId }
                ?: throw PortalException(404, "Course not found.")
            student.put("course_id", courseId).put("course_name", course.optString("name"))
            ok().put("message", "Assigned ${course.optString("name")}.")
        }
        routes.post("$BASE/delete") { request ->
            val student = student(request)
            PortalData.root.list("students").remove(students().indexOf(student))
            ok().put("message", "Student deleted.")
        }
        routes.post("$BASE/resend-welcome") { request ->
            val student = student(request)
            val password = (1..10).map { "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789".random() }.joinToString("")
            student.put("temp_password", password).put("password_changed", false)
            PortalData.root.rows("auth_accounts").filter { it.optString("uid") == student.optString("user_id") }.forEach { it.put("password", password) }
            ok().put("message", "Password reset; welcome e-mail for ${student.optString("email").ifBlank { "no address" }}.")
        }
        routes.post("$BASE/fees/add") { request ->
            val student = student(request)
            val body = request.json()
            if (body.optString("month").isBlank()) throw PortalException(422, "The month is required.")
            val fee = newFee(student, body.optString("month"), body.optDouble("amount", student.optDouble("monthly_fee", 0.0)), body.optString("status", "pending"))
            if (fee.optString("status") == "paid") fee.put("payment_method", body.optString("payment_method"))
            student.list("fees").put(fee.put("transaction_ref", body.optString("transaction_ref")).put("notes", body.optString("notes")))
            ok().put("id", fee.getLong("id")).put("message", "Fee added for ${fee.optString("month")}.")
        }
        routes.post("/api/admin/students/fees/{rowId}/mark-paid") { request ->
            val (student, index) = holder("fees", request.params["rowId"])
            val body = request.json()
            student.list("fees").getJSONObject(index).put("status", "paid").put("paid_at", LocalDate.now().toString())
                .put("payment_method", body.optString("payment_method", "cash")).put("transaction_ref", body.optString("transaction_ref"))
            ok().put("message", "Fee marked paid.")
        }
        routes.post("/api/admin/students/fees/{rowId}/reminder") { request ->
            val (student, index) = holder("fees", request.params["rowId"])
            val fee = student.list("fees").getJSONObject(index)
            val paid = fee.optString("status") == "paid"
            notify(student, "💳", if (paid) "Fee receipt: ${fee.optString("month")}" else "Fee reminder: ${fee.optString("month")}",
                "${fee.optString("symbol")}${fee.optDouble("amount").toInt()} for ${fee.optString("month")} " + if (paid) "received, JazakAllahu khairan." else "is due.", "FEE")
            ok().put("message", (if (paid) "Receipt" else "Reminder") + " e-mail for ${student.optString("email").ifBlank { "no address" }}.")
        }
        delete(routes, "fees", path = "/api/admin/students/fees/{rowId}/delete")
        routes.post("/api/admin/students/fees/bulk-generate") { request ->
            val month = request.json().optString("month").trim()
            if (month.isEmpty()) throw PortalException(422, "The month is required.")
            val due = students().filter { it.optString("status") == "active" && it.rows("fees").none { fee -> fee.optString("month") == month } }
            due.forEach { it.list("fees").put(newFee(it, month, it.optDouble("monthly_fee", 0.0), "pending")) }
            ok().put("count", due.size).put("message", "Generated ${due.size} fee records for $month.")
        }
        routes.post("$BASE/hifz/sessions") { request ->
            val hifz = hifz(student(request))
            val session = JSONObject(request.json().toString()).put("id", nextIdHifz())
            hifz.list("sessions").put(session)
            hifz.put("session_count", hifz.list("sessions").length()).put("latest_remark", session.optString("remarks"))
            ok().put("id", session.getLong("id")).put("message", "Session recorded.")
        }
        routes.post("$BASE/hifz/sessions/{rowId}/delete") { request ->
            val hifz = hifz(student(request))
            val index = hifz.rows("sessions").indexOfFirst { it.optString("id") == request.params["rowId"] }
            if (index < 0) throw PortalException(404, "Session not found.")
            hifz.list("sessions").remove(index)
            hifz.put("session_count", hifz.list("sessions").length())
            ok().put("message", "Session deleted.")
        }
        routes.post("$BASE/hifz/profile") { request ->
            val hifz = hifz(student(request))
            val body = request.json()
            val profile = hifz.optJSONObject("profile") ?: JSONObject().also { hifz.put("profile", it) }
            listOf("teacher_name", "current_juz", "current_surah", "notes").forEach { profile.put(it, body.opt(it) ?: "") }
            hifz.put("completion_percent", body.optDouble("completion_percent", 0.0))
            ok().put("message", "Hifz profile saved.")
        }
        add(routes, "exams", "title", "subject", "grade", "total_marks", "obtained_marks", "remarks") { row, body ->
            row.put("exam_date", body.optString("exam_date").ifBlank { LocalDate.now().toString() })
            if (!body.has("obtained_marks")) row.put("obtained_marks", JSONObject.NULL)
        }
        add(routes, "lectures", "title", "subject", "video_url", "duration") { row, _ -> row.put("is_shared", true) }
        add(routes, "materials", "title", "subject", "file_url") { row, _ -> row.put("file_type", row.optString("file_url").substringAfterLast('.', "Link").uppercase()).put("is_shared", true) }
        add(routes, "attendance", "date", "subject", "status") { row, _ -> row.put("marked_by", "Admin") }
        listOf("exams", "lectures", "materials", "attendance").forEach { delete(routes, it) }
        routes.post("$BASE/notifications/send") { request ->
            val body = request.json()
            if (body.optString("title").isBlank()) throw PortalException(422, "The title is required.")
            notify(student(request), "🔔", body.optString("title"), body.optString("message"), body.optString("type", "GENERAL"))
            ok().put("message", "Notification sent.")
        }
        routes.post("/api/admin/students/messages/reply") { request ->
            val body = request.json()
            val student = students().firstOrNull { it.optString("id") == body.optString("student_id") } ?: throw PortalException(404, "Student not found.")
            if (body.optString("message").isBlank()) throw PortalException(422, "The message is empty.")
            student.rows("chats").forEach { it.put("is_unread", false) }
            student.list("chats").put(JSONObject().put("id", nextId("chats")).put("sender", "admin").put("message", body.optString("message")).put("created_at", now()).put("is_unread", false))
            ok().put("message", "Reply sent.")
        }
        routes.post("/api/admin/students/messages/send") { request ->
            val body = request.json()
            if (body.optString("message").isBlank()) throw PortalException(422, "The message is empty.")
            val active = students().filter { it.optString("status") == "active" }
            active.forEach { notify(it, "📢", body.optString("title").ifBlank { "Message from the academy" }, body.optString("message"), body.optString("type", "GENERAL")) }
            ok().put("message", "Message sent to ${active.size} students.")
        }
        routes.get("/api/voice-notes") { request ->
            val number = request.query["admission_number"].orEmpty()
            ok().put("voice_notes", JSONArray(PortalData.root.rows("voice_notes").filter { number.isEmpty() || it.optString("admission_number") == number }.sortedByDescending { it.getLong("id") }))
        }
        routes.post("/api/voice-notes/upload") { request ->
            val body = request.json()
            val audio = java.util.Base64.getDecoder().decode(body.optString("audio_base64"))
            if (audio.isEmpty()) throw PortalException(422, "The recording is empty.")
            val student = students().firstOrNull { it.optString("admission_number") == body.optString("admission_number") || it.optString("user_id") == body.optString("admission_number") }
                ?: throw PortalException(404, "Student not found.")
            val id = (PortalData.root.rows("voice_notes").maxOfOrNull { it.getLong("id") } ?: 0) + 1
            val file = File.createTempFile("voice-note-$id-", ".m4a").apply { deleteOnExit(); writeBytes(audio) }
            PortalData.root.list("voice_notes").put(JSONObject().put("id", id).put("student_name", student.optString("name"))
                .put("admission_number", student.optString("admission_number")).put("sender", body.optString("sender", "student"))
                .put("topic", body.optString("topic")).put("duration_sec", body.optInt("duration_sec", 1)).put("notes", body.optString("notes"))
                .put("audio_url", file.toURI().toString()).put("created_at", now()))
            ok().put("id", id).put("message", "Voice note sent.")
        }
    }

    private fun nextIdHifz() = (students().flatMap { it.optJSONObject("hifz")?.rows("sessions").orEmpty() }.maxOfOrNull { it.getLong("id") } ?: 0) + 1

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
        registerAdmin(routes)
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
