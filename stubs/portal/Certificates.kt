// Stand-in for the academy's web backend, used by the tests and the start command: the certificate
// register of school-portal.example (the in-memory list "certificates", seeded from
// seed-certificates.json) as the admin certificates desk lists it, and the public check of one
// certificate number that the app's certificate screen makes.
package stubs.portal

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
