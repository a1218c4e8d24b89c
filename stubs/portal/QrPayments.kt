// Stand-in for the admin side of the academy's UPI QR fee desk on its web backend
// (portal.example/api/admin/payment-qr), used by the tests and the start command. The official QR
// image and UPI details are kept in "qr_settings"; verifying a student's submission in
// "qr_submissions" (seed-students.json) marks the student's fee of that month paid with the UTR as
// its reference, rejecting it leaves the fee unpaid; both keep the admin's remarks.
package stubs.portal

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

object QrPaymentsArea : PortalArea {
    private fun JSONArray.rows(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    override fun register(routes: PortalRoutes) {
        routes.post("/api/admin/payment-qr/upload", host = "portal.example") { request ->
            val body = request.json()
            val settings = PortalData.root.optJSONObject("qr_settings") ?: JSONObject().also { PortalData.root.put("qr_settings", it) }
            listOf("upi_id", "account_holder", "bank_note").forEach { settings.put(it, body.optString(it)) }
            if (body.optString("qr_image_base64").isNotBlank()) {
                val number = settings.optInt("qr_version") + 1
                settings.put("qr_version", number).put("qr_image_base64", body.getString("qr_image_base64"))
                    .put("qr_image_url", "https://sampleacademy.example/uploads/payment-qr-$number.png")
            }
            settings.put("updated_at", LocalDate.now().toString())
            JSONObject().put("success", true).put("message", "Official Payment QR details saved!")
        }
        routes.post("/api/admin/payment-qr/verify", host = "portal.example") { request ->
            val body = request.json()
            val submission = PortalData.list("qr_submissions").rows().firstOrNull { it.getLong("id") == body.optLong("submission_id") }
                ?: throw PortalException(404, "Submission not found.")
            if (submission.optString("status") != "pending_verification") throw PortalException(422, "This submission was already ${submission.optString("status")}.")
            val verify = body.optString("action") == "verify"
            val now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
            submission.put("status", if (verify) "verified" else "rejected").put("admin_remarks", body.optString("remarks")).put("verified_at", now)
            if (!verify) return@post JSONObject().put("success", true).put("message", "Submission rejected.")
            val student = PortalData.list("students").rows().first { it.getLong("id") == submission.getLong("student_id") }
            val fees = student.optJSONArray("fees")?.rows().orEmpty()
            val fee = fees.firstOrNull { !submission.isNull("fee_id") && it.getLong("id") == submission.getLong("fee_id") }
                ?: fees.firstOrNull { it.optString("month") == submission.optString("month") && it.optString("status") != "paid" }
            fee?.put("status", "paid")?.put("paid_at", now.take(10))?.put("payment_method", "upi_qr")
                ?.put("transaction_ref", submission.optString("utr_number"))?.put("notes", body.optString("remarks"))
            if (fees.all { it.optString("status") == "paid" }) student.put("fee_status", "Paid")
            JSONObject().put("success", true).put("message", "Fee verified & added to ${student.optString("name")}'s portal!")
        }
    }
}
