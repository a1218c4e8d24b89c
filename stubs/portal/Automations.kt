// Stand-in for the academy's fee and inactivity automations on its web backend
// (portal.example/api/admin/automations), used by the tests and the start command. The candidates
// are worked out from the in-memory list "students" (seed-students.json) on each request: days
// since the last paid fee and since the last login. "automations" (seed-automations.json) holds
// the rules, the payment consents the students submit from their portal, the exemptions and the
// log. A run applies the rules that are on: a fee reminder notification after 30 days, a limited
// portal after 45 unpaid days without an approved consent, a warning after 75 inactive days, and
// deletion after 90 unless the student is exempt.
package stubs.portal

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import org.json.JSONArray
import org.json.JSONObject

object AutomationsArea : PortalArea {
    private const val BASE = "/api/admin/automations"

    private fun JSONArray.rows(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

    private fun data() = PortalData.root.getJSONObject("automations")

    private fun date(text: String) = runCatching { LocalDate.parse(text.take(10)) }.getOrNull()

    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))

    /** A student as the desk's candidate lists read them. */
    private fun candidate(student: JSONObject): JSONObject {
        val today = LocalDate.now()
        val fees = student.optJSONArray("fees")?.rows().orEmpty()
        val lastPaid = fees.mapNotNull { date(it.optString("paid_at")) }.maxOrNull()
            ?: date(student.optString("registered_at")) ?: today
        val lastLogin = date(student.optString("last_login_at")) ?: date(student.optString("registered_at")) ?: today
        val id = student.getLong("id")
        return JSONObject().put("id", id).put("admission_number", student.optString("admission_number"))
            .put("name", student.optString("name")).put("phone", student.optString("phone")).put("course_name", student.optString("course_name"))
            .put("monthly_fee", student.optDouble("monthly_fee", 0.0)).put("symbol", student.optString("symbol", "₹"))
            .put("last_paid_date", lastPaid.toString()).put("next_30d_due_date", lastPaid.plusDays(30).toString())
            .put("days_since_last_payment", ChronoUnit.DAYS.between(lastPaid, today)).put("unpaid", fees.any { it.optString("status") != "paid" })
            .put("last_login_date", lastLogin.toString()).put("days_inactive", ChronoUnit.DAYS.between(lastLogin, today))
            .put("is_exempt", data().getJSONArray("exempt").let { ex -> (0 until ex.length()).any { ex.getLong(it) == id } })
            .put("has_approved_consent", data().getJSONArray("consents").rows().any { it.getLong("student_id") == id && it.optString("status") == "approved" })
    }

    private fun candidates() = PortalData.list("students").rows().map(::candidate)

    private fun overdue(c: JSONObject) = c.getBoolean("unpaid") && c.getInt("days_since_last_payment") >= 45

    private fun log(rule: String, action: String, c: JSONObject, details: String) {
        val logs = data().getJSONArray("logs")
        logs.put(JSONObject().put("id", (logs.rows().maxOfOrNull { it.getLong("id") } ?: 0) + 1).put("rule_key", rule).put("action_type", action)
            .put("target_name", c.optString("name")).put("target_identifier", c.optString("admission_number")).put("details", details).put("created_at", now()))
    }

    private fun notify(student: JSONObject, title: String, message: String) {
        val list = student.optJSONArray("notifications") ?: JSONArray().also { student.put("notifications", it) }
        list.put(JSONObject().put("id", 8000 + list.length() + student.getLong("id") * 100).put("icon", "⏰").put("title", title)
            .put("message", message).put("type", "FEE").put("created_at", LocalDate.now().toString()).put("is_read", false))
    }

    override fun register(routes: PortalRoutes) {
        routes.get(BASE) {
            val all = candidates()
            JSONObject().put("success", true).put("rules", data().getJSONObject("rules")).put("last_run_at", data().optString("last_run_at"))
                .put("overdue_45", JSONArray(all.filter(::overdue)))
                .put("warning_75", JSONArray(all.filter { it.getInt("days_inactive") in 75 until 90 }))
                .put("delete_90", JSONArray(all.filter { it.getInt("days_inactive") >= 90 }))
                .put("consents", JSONArray(data().getJSONArray("consents").rows().sortedByDescending { it.getLong("id") }))
                .put("logs", JSONArray(data().getJSONArray("logs").rows().sortedByDescending { it.getLong("id") }))
        }
        routes.post("$BASE/run") {
            val rules = data().getJSONObject("rules")
            val students = PortalData.list("students")
            var actions = 0
            for (student in students.rows()) {
                val c = candidate(student)
                val unpaidDays = c.getInt("days_since_last_payment")
                val inactive = c.getInt("days_inactive")
                if (rules.optBoolean("rule_45d") && overdue(c) && !c.getBoolean("has_approved_consent") && student.optString("portal_state") != "limited") {
                    student.put("portal_state", "limited").put("portal_label", "Limited Access")
                        .put("portal_message", "Your fee is $unpaidDays days overdue. Lectures and kitabs open again once it is paid.")
                    log("rule_45d", "portal_limited", c, "$unpaidDays days unpaid"); actions++
                } else if (rules.optBoolean("rule_30d") && c.getBoolean("unpaid") && unpaidDays >= 30) {
                    notify(student, "Fee reminder", "$unpaidDays days since your last fee payment. Please pay from your portal.")
                    log("rule_30d", "fee_reminder", c, "$unpaidDays days unpaid"); actions++
                }
                if (rules.optBoolean("rule_90d_student") && inactive >= 90 && !c.getBoolean("is_exempt")) {
                    students.remove(students.rows().indexOf(student))
                    log("rule_90d_student", "student_deleted", c, "$inactive days inactive"); actions++
                } else if (rules.optBoolean("rule_75d") && inactive in 75 until 90) {
                    notify(student, "Your account is inactive", "You have not logged in for $inactive days. Log in to keep your account.")
                    log("rule_75d", "inactivity_warning", c, "$inactive days inactive"); actions++
                }
            }
            data().put("last_run_at", now())
            JSONObject().put("success", true).put("message", "Automations executed: $actions actions.")
        }
        routes.post("$BASE/consent-action") { request ->
            val body = request.json()
            val consent = data().getJSONArray("consents").rows().firstOrNull { it.getLong("id") == body.optLong("consent_id") }
                ?: throw PortalException(404, "Consent not found.")
            val approve = body.optString("action") == "approve"
            consent.put("status", if (approve) "approved" else "rejected").put("admin_remarks", body.optString("remarks"))
            val student = PortalData.list("students").rows().firstOrNull { it.getLong("id") == consent.getLong("student_id") }
            if (approve && student != null && student.optString("portal_state") == "limited") {
                student.put("portal_state", "full").put("portal_label", "Full Access").put("portal_message", "Your payment consent was approved.")
            }
            student?.let { log("consent", if (approve) "consent_approved" else "consent_rejected", candidate(it), "promised ${consent.optString("promised_payment_date")}") }
            JSONObject().put("success", true).put("message", "Consent ${consent.getString("status")}.")
        }
        routes.post("/api/admin/students/{id}/payment-consent") { request ->
            val student = StudentsArea.student(request)
            val body = request.json()
            val c = candidate(student)
            val consents = data().getJSONArray("consents")
            consents.put(
                JSONObject().put("id", (consents.rows().maxOfOrNull { it.getLong("id") } ?: 0) + 1).put("student_id", c.getLong("id"))
                    .put("admission_number", c.optString("admission_number")).put("student_name", c.optString("name")).put("student_phone", c.optString("phone"))
                    .put("days_since_last_payment", c.getInt("days_since_last_payment")).put("symbol", c.optString("symbol"))
                    .put("amount_due", StudentsArea.feeTotals(student).getDouble("total_pending"))
                    .put("promised_payment_date", body.optString("promised_payment_date")).put("consent_statement", body.optString("consent_statement"))
                    .put("reason_notes", body.optString("reason_notes")).put("status", "pending").put("admin_remarks", "").put("created_at", now())
            )
            JSONObject().put("success", true).put("message", "Payment consent submitted.")
        }
        routes.post("$BASE/exempt") { request ->
            val body = request.json()
            val id = body.optLong("student_id")
            val student = PortalData.list("students").rows().firstOrNull { it.getLong("id") == id } ?: throw PortalException(404, "Student not found.")
            val exempt = data().getJSONArray("exempt")
            val index = (0 until exempt.length()).firstOrNull { exempt.getLong(it) == id }
            if (body.optBoolean("is_exempt")) { if (index == null) exempt.put(id) } else if (index != null) exempt.remove(index)
            log("rule_90d_student", if (body.optBoolean("is_exempt")) "exempted" else "exemption_removed", candidate(student), "by admin")
            JSONObject().put("success", true).put("message", "Updated.")
        }
    }
}
