// Stand-in for the academy's web backend, used by the tests and the start command: the public
// admission tracker of school-portal.example, which finds an application in the in-memory list
// "admissions" (seeded from seed-admissions.json) by its admission number, email or mobile and
// answers its status and payment.
package stubs.portal

import org.json.JSONObject

object AdmissionTrackingArea : PortalArea {
    private val statusTexts = mapOf(
        "SUBMITTED" to ("Application Submitted" to "Your application has been received and is waiting for review."),
        "UNDER_REVIEW" to ("Under Review" to "The admissions office is reviewing your application."),
        "APPROVED" to ("Approved" to "Your admission is approved. Your teacher will contact you with the class timings."),
        "REJECTED" to ("Not Approved" to "Your application was not approved. Please contact the office for details."),
        "WAITLISTED" to ("Waitlisted" to "The batch is full; you will be offered the next free seat."),
    )

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admissions/track", host = "school-portal.example") { request ->
            val query = request.query["query"].orEmpty().trim()
            val admissions = PortalData.list("admissions")
            val a = (0 until admissions.length()).map { admissions.getJSONObject(it) }.firstOrNull {
                query.isNotEmpty() && (it.optString("admission_number").equals(query, ignoreCase = true) ||
                    it.optString("email").equals(query, ignoreCase = true) || it.optString("mobile") == query)
            } ?: throw PortalException(404, "No admission matches $query")
            val status = a.optString("status").uppercase()
            val paymentStatus = a.optString("payment_status").uppercase()
            val (label, description) = statusTexts[status] ?: (status to "")
            JSONObject().put("success", true)
                .put("admission_id", a.get("id").toString())
                .put("admission_number", a.optString("admission_number"))
                .put("name", a.optString("name")).put("email", a.optString("email")).put("mobile", a.optString("mobile"))
                .put("course_name", a.optString("course_name")).put("course_duration", a.optString("course_duration"))
                .put("status", status).put("status_label", label).put("status_description", description)
                .put("payment_status", paymentStatus).put("payment_gateway", a.optString("payment_gateway"))
                .put("payment_amount", a.optDouble("payment_amount", 0.0)).put("payment_currency", a.optString("payment_currency"))
                .put("paid_at", a.optString("paid_at")).put("created_at", a.optString("created_at"))
                .put("is_approved", status == "APPROVED").put("is_paid", paymentStatus == "PAID")
        }
    }
}
