/*
 * Loads user feedback reports from the backend and lets the admin note, resolve or delete each
 * one. AdminRepository does the network work on the IO dispatcher. loadFeedback wraps the read in
 * a loading flag and stores the result in a MutableState, from which the desk rebuilds its list.
 * Each card receives the shared scope, loading flag and list state along with its own note field.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/** The bug reports and feature ideas that users send from the app's feedback dialog, as the admin handles them. */
object AdminRepository {
    /**
     * Base path for the read and for the update-status and delete endpoints below.
     */
    private const val FEEDBACK = "https://www.portal.example/api/admin/feedback"

    /** Every report, or none when the backend cannot be reached. */
    suspend fun getFeedback(): List<AdminFeedbackItem> = withContext(Dispatchers.IO) {
        try {
            val conn = URL(FEEDBACK).openConnection() as HttpURLConnection
            // Both the connect and the read limit are 9 seconds; a timeout throws and lands in the
            // catch below.
            conn.connectTimeout = 9000
            conn.readTimeout = 9000
            conn.setRequestProperty("Accept", "application/json")
            // A body without a "feedback" array yields no items rather than an error.
            val rows = JSONObject(conn.inputStream.bufferedReader().use { it.readText() }).optJSONArray("feedback") ?: JSONArray()
            (0 until rows.length()).map { i ->
                val o = rows.getJSONObject(i)
                // Missing fields fall back to "bug" for report_type and "pending" for status;
                // other fields fall back to org.json's empty string or 0.
                AdminFeedbackItem(
                    o.optInt("id"), o.optString("report_type", "bug"), o.optString("user_role"), o.optString("user_name"),
                    o.optString("user_contact"), o.optString("category"), o.optString("title"), o.optString("description"),
                    o.optString("screenshot_url"), o.optString("platform"), o.optString("status", "pending"),
                    o.optString("admin_notes"), o.optString("created_at")
                )
            }
        } catch (e: Exception) {
            // Any failure, network or parsing, gives an empty list, so the desk shows an outage
            // the same way as having no reports.
            emptyList()
        }
    }

    suspend fun updateFeedbackStatus(id: Int, status: String, note: String): Boolean = withContext(Dispatchers.IO) {
        // Returns true only when postAdminApi gives back an object whose "success" is true; a null
        // reply or a missing flag counts as failure.
        postAdminApi("$FEEDBACK/update-status", JSONObject().put("id", id).put("status", status).put("admin_notes", note))?.optBoolean("success") == true
    }

    suspend fun deleteFeedback(id: Int): Boolean = withContext(Dispatchers.IO) {
        postAdminApi("$FEEDBACK/delete", JSONObject().put("id", id))?.optBoolean("success") == true
    }
}

/** Reloads the reports into [itemsList]. */
fun loadFeedback(scope: CoroutineScope, isLoading: MutableState<Boolean>, itemsList: MutableState<List<AdminFeedbackItem>>) {
    scope.launch {
        isLoading.value = true
        itemsList.value = AdminRepository.getFeedback()
        isLoading.value = false
    }
}

/** Keeps the typed note with the report, leaving its status as it is. */
suspend fun saveNote(item: AdminFeedbackItem, noteText: MutableState<String>) {
    // Sends the current status back unchanged along with the new note; the Boolean result is not
    // used.
    AdminRepository.updateFeedbackStatus(item.id, item.status, noteText.value)
}

/** Bug reports and feature ideas: note, resolve or purge each. */
@Composable
internal fun AdminFeedbackReportsDesk() {
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(true) }
    val itemsList = remember { mutableStateOf<List<AdminFeedbackItem>>(emptyList()) }
    LaunchedEffect(Unit) { loadFeedback(scope, isLoading, itemsList) }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        item {
            // Counts as open every report whose status is not exactly "resolved", so both
            // "pending" and "Resolved" count.
            DeskCountHeader(if (isLoading.value) "Loading reports…" else "${itemsList.value.size} reports • ${itemsList.value.count { it.status != "resolved" }} open") {
                loadFeedback(scope, isLoading, itemsList)
            }
        }
        // Each note field is remembered keyed on its item, so a reload that changes the report
        // resets the field to the stored notes; otherwise typed text survives recomposition.
        items(itemsList.value, key = { it.id }) { item ->
            val noteText = remember(item) { mutableStateOf(item.adminNotes) }
            Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp)) {
                // The second argument is true for every report type except "feature".
                FeedbackReportCard(item, item.reportType != "feature", scope, noteText, isLoading, itemsList)
            }
        }
    }
}
