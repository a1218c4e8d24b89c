// Stand-in for the academy's web backend, used by the tests and the start command: the certificate
// register of school-portal.example (the in-memory list "certificates", seeded from
// seed-certificates.json) as the admin certificates desk lists, issues, revokes and re-verifies it,
// and the public check of one certificate number that the app's certificate screen makes.
package stubs.portal

import java.time.LocalDate
import org.json.JSONObject

object CertificatesArea : PortalArea {
    private val verifiedFields = listOf(
        "certificate_number", "student_name", "admission_number", "program_name", "certificate_type",
        "grade", "completion_date", "issued_date", "verification_status",
    )

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/certificates", host = "school-portal.example") {
            JSONObject().put("success", true).put("certificates", PortalData.list("certificates"))
        }
        routes.post("/api/admin/certificates/store", host = "school-portal.example") { request ->
            val body = request.json()
            val missing = listOf("student_name", "program_name", "certificate_number").filter { body.optString(it).isBlank() }
            if (missing.isNotEmpty()) throw PortalException(422, "Missing ${missing.joinToString()}")
            val certificates = PortalData.list("certificates")
            val number = body.getString("certificate_number").trim()
            if ((0 until certificates.length()).any { certificates.getJSONObject(it).getString("certificate_number").equals(number, ignoreCase = true) })
                throw PortalException(422, "Certificate $number is already registered")
            val id = (0 until certificates.length()).maxOfOrNull { certificates.getJSONObject(it).getLong("id") }?.plus(1) ?: 1
            val today = LocalDate.now().toString()
            certificates.put(
                JSONObject().put("id", id).put("student_name", body.getString("student_name").trim())
                    .put("certificate_number", number).put("program_name", body.getString("program_name").trim())
                    .put("certificate_type", "Completion").put("grade", body.optString("grade").trim())
                    .put("completion_date", today).put("issued_date", today).put("verification_status", "verified")
            )
            JSONObject().put("success", true).put("id", id)
        }
        routes.post("/api/admin/certificates/toggle-status", host = "school-portal.example") { request ->
            val certificate = PortalData.rowById("certificates", request.json().opt("id"))
            val next = if (certificate.optString("verification_status") == "verified") "revoked" else "verified"
            certificate.put("verification_status", next)
            JSONObject().put("success", true).put("verification_status", next)
        }
        routes.get("/api/certificates/verify", host = "school-portal.example") { request ->
            val number = request.query["number"].orEmpty().trim()
            val certificates = PortalData.list("certificates")
            val found = (0 until certificates.length()).map { certificates.getJSONObject(it) }
                .firstOrNull { it.getString("certificate_number").equals(number, ignoreCase = true) }
                ?: throw PortalException(404, "No certificate numbered $number")
            JSONObject().put("success", true).put("certificate", JSONObject(found, verifiedFields.toTypedArray()))
        }
    }
}
