// Stand-in for the academy's admissions office on its web backend, used by the tests and the start
// command: applications sent from the enrolment form (admissions-portal.example), the list the
// admin app reads (admissions.example and school-portal.example/api/admin/admissions, searched and
// filtered by status), status changes from both, and registering an applicant as a student, which
// adds a record to the students list the student desks read. All work on the in-memory list
// "admissions" (seed-admissions.json) that the public tracker reads too.
package stubs.portal

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONObject

object AdmissionsArea : PortalArea {
    private fun rows(key: String) = PortalData.list(key).let { arr -> (0 until arr.length()).map { arr.getJSONObject(it) } }

    private fun admission(id: String) = rows("admissions").firstOrNull { it.get("id").toString() == id }
        ?: throw PortalException(404, "Admission not found.")

    private fun now() = OffsetDateTime.now().withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    private fun updateStatus(request: PortalRequest): JSONObject {
        val body = request.json()
        admission(body.get("id").toString()).put("status", body.getString("status").lowercase())
            .put("rejection_reason", body.optString("rejection_reason").ifBlank { null })
            .put("reviewed_by", body.optString("reviewed_by").ifBlank { null })
        return JSONObject().put("success", true)
    }

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admissions/list", host = "admissions.example") {
            JSONObject().put("success", true).put("admissions", PortalData.list("admissions"))
        }
        routes.post("/api/admissions/create", host = "admissions-portal.example") { request ->
            val id = (rows("admissions").maxOfOrNull { it.getLong("id") } ?: 0) + 1
            PortalData.list("admissions").put(request.json().put("id", id).put("status", "submitted")
                .put("payment_status", "pending").put("created_at", now()))
            JSONObject().put("success", true).put("admission_id", id.toString())
        }
        routes.post("/api/admissions/update-status", host = "admissions-portal.example") { updateStatus(it) }
        routes.post("/api/admin/admissions/update-status", host = "school-portal.example") { updateStatus(it) }
        routes.get("/api/admin/admissions", host = "school-portal.example") { request ->
            val status = request.query["status"].orEmpty().ifBlank { "all" }
            val search = request.query["search"].orEmpty().trim()
            val found = rows("admissions").filter { a ->
                (status == "all" || a.optString("status").equals(status, ignoreCase = true)) &&
                    listOf("name", "email", "mobile", "admission_number").any { a.optString(it).contains(search, ignoreCase = true) }
            }
            JSONObject().put("success", true).put("admissions", found)
        }
        routes.post("/api/admin/admissions/register-student", host = "school-portal.example") { request ->
            val a = admission(request.json().get("id").toString())
            if (!a.optString("status").equals("approved", ignoreCase = true)) {
                throw PortalException(422, "Only an approved admission can be registered.")
            }
            val number = a.optString("admission_number")
            if (rows("students").any { it.optString("admission_number") == number }) {
                throw PortalException(409, "$number is already a registered student.")
            }
            val name = a.optString("name")
            PortalData.list("students").put(JSONObject()
                .put("id", (rows("students").maxOfOrNull { it.getLong("id") } ?: 0) + 1)
                .put("admission_number", number).put("name", name)
                .put("initials", name.split(' ').filter { it.isNotBlank() }.take(2).joinToString("") { it.take(1).uppercase() })
                .put("avatar_color", "#15803d").put("email", a.optString("email"))
                .put("phone", a.optString("mobile")).put("whatsapp", a.optString("whatsapp", a.optString("mobile")))
                .put("father_name", a.optString("father_name")).put("course_name", a.optString("course_name"))
                .put("region_type", a.optString("region_type", "india").lowercase())
                .put("status", "active").put("manual_entry", false).put("entry_type_label", "Online admission")
                .put("registered_by", "Admissions desk").put("registered_at", now().take(10)))
            JSONObject().put("success", true).put("message", "Registered $name as student $number.")
        }
    }
}
