/*
 * Builds the automations screen: one GET to the automations endpoint fills a set of remembered
 * states, and the lazy list redraws from those states. AdminAutomationsDesk owns every state and
 * passes the same instances to loadAutomations, the run action and each card's content, so a write
 * from any of them shows up on the whole screen. loadAutomations reads and parses the reply on the
 * IO dispatcher and writes back only when that step returned a JSON object. When it did not, the
 * earlier values stay in place. adminAutomationsStudentWork posts an exemption flip to the exempt
 * path under the same base URL.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base URL for the load. adminAutomationsStudentWork appends /exempt to it, so changing this moves
 * both calls.
 */
private const val AUTOMATIONS_API = "https://www.portal.example/api/admin/automations"

/** AUTOMATIONS desk: the fee and inactivity rules, the students they act on, payment consents and the log. */
@Composable
fun AdminAutomationsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts true so the spinner shows before the first load. loadAutomations sets it back to
    // false whether or not the fetch succeeded.
    val isLoading = remember { mutableStateOf(true) }
    val runningNow = remember { mutableStateOf(false) }
    // Six on/off flags copied from the server's rules object. The rules card shows each one as
    // active or paused.
    val rule30d = remember { mutableStateOf(false) }
    val rule45d = remember { mutableStateOf(false) }
    val rule75d = remember { mutableStateOf(false) }
    val rule90dStudent = remember { mutableStateOf(false) }
    val rule90dAdmission = remember { mutableStateOf(false) }
    val rule15dNudge = remember { mutableStateOf(false) }
    // Stays blank until a load supplies last_run_at. The header shows "never" for a blank value.
    val lastRunAt = remember { mutableStateOf("") }
    // The three candidate lists are replaced whole on every successful load, never merged with
    // earlier results.
    val overdue45List = remember { mutableStateOf<List<AutoCandidateStudent>>(emptyList()) }
    val delete90List = remember { mutableStateOf<List<AutoCandidateStudent>>(emptyList()) }
    val warning75List = remember { mutableStateOf<List<AutoCandidateStudent>>(emptyList()) }
    val consentsList = remember { mutableStateOf<List<AutoPaymentConsentItem>>(emptyList()) }
    val logsList = remember { mutableStateOf<List<AutoAuditLogItem>>(emptyList()) }
    // One lambda captures all fourteen states, so the first load writes into the same instances
    // the list reads.
    val reload = { loadAutomations(scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList) }
    // Keyed on Unit, so the load runs once when the desk enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { reload() }

    LazyColumn(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            Text("🤖 Automations", fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text("Last run: ${lastRunAt.value.ifBlank { "never" }}", fontSize = 11.sp, color = Color.Gray)
        }
        item {
            // Each label is paired with its flag. The order of this list is the order of the lines
            // in the card.
            val rules = listOf(
                "30-day fee reminder" to rule30d, "45-day overdue: limit portal" to rule45d, "75-day inactivity warning" to rule75d,
                "90-day inactive student delete" to rule90dStudent, "90-day stale admission delete" to rule90dAdmission, "15-day login nudge" to rule15dNudge
            )
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
                Column(Modifier.padding(14.dp)) {
                    for ((name, on) in rules) Text("${if (on.value) "✅" else "⏸️"} $name", fontSize = 12.sp)
                }
            }
        }
        item {
            // The run action is handed runningNow and the full state set. The button stays
            // disabled for as long as runningNow is true.
            Button(
                onClick = {
                    scope.launch {
                        AdminAutomationsRunAction(context, runningNow, scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList).run()
                    }
                },
                enabled = !runningNow.value,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFBBF7D0))
            ) { with(AdminAutomationsRunButtonLabel(runningNow)) { invoke() } }
        }
        // While loading, the spinner sits above the sections. The lists under it still show the
        // previous data.
        if (isLoading.value) item { CircularProgressIndicator(color = BrandGreen) }

        // The header text embeds the list size, so the count changes on each reload.
        section("💳 45+ Days Unpaid (${overdue45List.value.size})")
        if (overdue45List.value.isEmpty()) item { NoOverdueStudentsMessage() }
        // Each student is a separate lazy item, so long lists are composed only as they scroll
        // into view.
        for (stu in overdue45List.value) item {
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), border = BorderStroke(1.dp, Color(0xFFFECACA))) {
                Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text("${stu.name} (${stu.admissionNumber})", fontSize = 13.sp, fontWeight = FontWeight.Bold)
                        // The fee is cut by toInt, not rounded; for example, 1499.99 shows as
                        // 1499.
                        Text("Last paid: ${stu.lastPaidDate} • ${stu.symbol}${stu.monthlyFee.toInt()}/month", fontSize = 11.sp, color = Color.Gray)
                        Button(onClick = AdminAutomationsPaymentReminderAction(stu, context)) { WhatsAppConsentLinkLabel() }
                    }
                    // The label built for stu is invoked in place. It sits right of the details
                    // column, which takes the remaining width through weight(1f).
                    AdminAutomationsPaymentLabel(stu)()
                }
            }
        }

        section("⚠️ 75-90 Days Inactive (${warning75List.value.size})")
        if (warning75List.value.isEmpty()) item { NoInactivityWarningsText.invoke(this) }
        // This lambda is defined inside the LazyColumn content, so its item calls add cards to
        // this list. Both the 75-day and 90-day buckets use it, so their cards are identical.
        val inactiveCards = { list: List<AutoCandidateStudent> ->
            for (stu in list) item {
                Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    // Each card receives the full state set, the same one that reload writes.
                    with(StudentCardContent(stu, scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList)) { Content() }
                }
            }
        }
        inactiveCards(warning75List.value)
        section("🗑️ 90+ Days Inactive (${delete90List.value.size})")
        inactiveCards(delete90List.value)

        section("📝 Payment Consents (${consentsList.value.size})")
        if (consentsList.value.isEmpty()) item { NoPaymentConsentsText.invoke(this) }
        for (consent in consentsList.value) item {
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                // Each consent card receives the full state set along with the consent it shows.
                AdminAutomationsDeskItemContent(consent, scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList).invoke()
            }
        }

        section("📜 Automation Log")
        // Log lines appear in the order the server sent them, one item per entry.
        for (log in logsList.value) item {
            Text("${log.createdAt} • ${log.actionType} • ${log.targetName} (${log.targetIdentifier}) — ${log.details}", fontSize = 11.sp)
        }
    }
}

/**
 * Adds a section title as its own list item, styled the same for every section.
 */
private fun LazyListScope.section(title: String) = item { Text(title, fontSize = 15.sp, fontWeight = FontWeight.Bold, color = BrandGreen) }

/** Reloads the rules, the three candidate lists, the consents and the log. */
fun loadAutomations(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    rule30d: MutableState<Boolean>,
    rule45d: MutableState<Boolean>,
    rule75d: MutableState<Boolean>,
    rule90dStudent: MutableState<Boolean>,
    rule90dAdmission: MutableState<Boolean>,
    rule15dNudge: MutableState<Boolean>,
    lastRunAt: MutableState<String>,
    overdue45List: MutableState<List<AutoCandidateStudent>>,
    delete90List: MutableState<List<AutoCandidateStudent>>,
    warning75List: MutableState<List<AutoCandidateStudent>>,
    consentsList: MutableState<List<AutoPaymentConsentItem>>,
    logsList: MutableState<List<AutoAuditLogItem>>
) {
    // Runs in the caller's scope, so the work is cancelled when that scope is cancelled.
    scope.launch {
        isLoading.value = true
        // runCatching turns any failure into null: a connection error, an error status that makes
        // inputStream throw, or a body that is not a JSON object.
        val json = withContext(Dispatchers.IO) {
            runCatching {
                val conn = URL(AUTOMATIONS_API).openConnection() as HttpURLConnection
                // Asks the server for JSON. The body is read in full and parsed as a single
                // object.
                conn.setRequestProperty("Accept", "application/json")
                JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
            }.getOrNull()
        }
        // On a null result, only isLoading changes, and every list and flag keeps its last value.
        if (json != null) {
            // A missing rules object becomes an empty one. optBoolean then reads false for every
            // flag, so all six show as paused.
            val rules = json.optJSONObject("rules") ?: JSONObject()
            rule30d.value = rules.optBoolean("rule_30d"); rule45d.value = rules.optBoolean("rule_45d")
            rule75d.value = rules.optBoolean("rule_75d"); rule90dStudent.value = rules.optBoolean("rule_90d_student")
            rule90dAdmission.value = rules.optBoolean("rule_90d_admission"); rule15dNudge.value = rules.optBoolean("rule_15d_nudge")
            // optString gives "" when the key is absent, which the header turns into "never".
            lastRunAt.value = json.optString("last_run_at")
            overdue45List.value = candidates(json.optJSONArray("overdue_45"))
            warning75List.value = candidates(json.optJSONArray("warning_75"))
            delete90List.value = candidates(json.optJSONArray("delete_90"))
            // Consent defaults when a key is missing: amount 0.0, symbol ₹, status pending. The
            // other strings default to "" and the ids to 0.
            consentsList.value = rows(json.optJSONArray("consents")).map {
                AutoPaymentConsentItem(
                    it.optInt("id"), it.optInt("student_id"), it.optString("admission_number"), it.optString("student_name"),
                    it.optString("student_phone"), it.optInt("days_since_last_payment"), it.optDouble("amount_due", 0.0), it.optString("symbol", "₹"),
                    it.optString("promised_payment_date"), it.optString("consent_statement"), it.optString("reason_notes"),
                    it.optString("status", "pending"), it.optString("admin_remarks"), it.optString("created_at")
                )
            }
            logsList.value = rows(json.optJSONArray("logs")).map {
                AutoAuditLogItem(it.optInt("id"), it.optString("rule_key"), it.optString("action_type"), it.optString("target_name"), it.optString("target_identifier"), it.optString("details"), it.optString("created_at"))
            }
        }
        // Cleared on both the success and the failure path.
        isLoading.value = false
    }
}

/**
 * A null array gives length 0, so the range is empty and arr!! is never evaluated. Otherwise this
 * returns each element as a JSONObject, in index order.
 */
private fun rows(arr: JSONArray?) = (0 until (arr?.length() ?: 0)).map { arr!!.getJSONObject(it) }

/**
 * Builds candidates by position from each object. A missing fee becomes 0.0, the symbol defaults
 * to ₹, and missing flags read false.
 */
private fun candidates(arr: JSONArray?) = rows(arr).map {
    AutoCandidateStudent(
        it.optInt("id"), it.optString("admission_number"), it.optString("name"), it.optString("phone"), it.optString("course_name"),
        it.optDouble("monthly_fee", 0.0), it.optString("symbol", "₹"), it.optString("last_paid_date"), it.optString("next_30d_due_date"),
        it.optInt("days_since_last_payment"), it.optString("last_login_date"), it.optInt("days_inactive"),
        it.optBoolean("is_exempt"), it.optBoolean("has_approved_consent")
    )
}

/** Makes [stu] exempt from the 90-day auto-delete, or takes the exemption back. */
fun adminAutomationsStudentWork(stu: AutoCandidateStudent): JSONObject? =
    postAdminApi("$AUTOMATIONS_API/exempt", JSONObject().put("student_id", stu.id).put("is_exempt", !stu.isExempt))
