/*
 * Runs the server's automations on demand and then refreshes the automation desk. runningNow is
 * set for the length of the network call. The POST runs on the IO dispatcher, and its JSON reply
 * or any exception becomes one message string, shown as a toast. Finally loadAutomations is called
 * with every piece of desk state this class holds, so the rules, candidate lists, consents and
 * logs show the result of the run.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

internal class AdminAutomationsRunAction(
    private val context: Context,
    private val runningNow: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val rule30d: MutableState<Boolean>,
    private val rule45d: MutableState<Boolean>,
    private val rule75d: MutableState<Boolean>,
    private val rule90dStudent: MutableState<Boolean>,
    private val rule90dAdmission: MutableState<Boolean>,
    private val rule15dNudge: MutableState<Boolean>,
    private val lastRunAt: MutableState<String>,
    private val overdue45List: MutableState<List<AutoCandidateStudent>>,
    private val delete90List: MutableState<List<AutoCandidateStudent>>,
    private val warning75List: MutableState<List<AutoCandidateStudent>>,
    private val consentsList: MutableState<List<AutoPaymentConsentItem>>,
    private val logsList: MutableState<List<AutoAuditLogItem>>,
) {

    // Triggers the server-side automation run, shows its message, then reloads the desk
    suspend fun run() {
        // Set before the request so the button label switches to its running text. run should be
        // called from the main thread, because it writes Compose state and shows a toast after
        // withContext returns.
        runningNow.value = true
        val resultMsg = withContext(Dispatchers.IO) {
            try {
                val conn = URL("https://www.portal.example/api/admin/automations/run")
                    .openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.setRequestProperty("Accept", "application/json")
                conn.doOutput = true
                conn.inputStream.bufferedReader().use { reader ->
                    val response = reader.readText()
                    // A reply without a message field gives the fallback text. A body that is not
                    // JSON, or an error status that makes inputStream throw, ends in the catch
                    // branch as a "Failed:" message.
                    JSONObject(response).optString("message", "Automations executed!")
                }
            } catch (e: Exception) {
                "Failed: ${e.localizedMessage}"
            }
        }
        // Cleared after both success and failure, because the catch returns a string instead of
        // rethrowing.
        runningNow.value = false
        Toast.makeText(context, resultMsg, Toast.LENGTH_LONG).show()
        // The reload runs whatever the outcome, so the desk is refreshed from the server even
        // after a failed run.
        loadAutomations(
            scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent,
            rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List,
            warning75List, consentsList, logsList,
        )
    }
}
