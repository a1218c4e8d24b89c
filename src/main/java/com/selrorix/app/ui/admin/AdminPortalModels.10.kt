package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

// Live-alert and QR-payment fetchers of the admin portal. Each one calls the server on the
// IO dispatcher and parses the JSON reply into its data classes; on any failure the defaults are returned.
suspend fun fetchAdminLiveAlertsApi(): AdminLiveAlertsData = withContext(Dispatchers.IO) {
    // Built up front so every early exit returns the same default instance.
    val fallback = AdminLiveAlertsData()
    try {
        val connection = (URL("https://sampleacademy.example/api/admin/live-alerts").openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            // 7 s each for connect and read, so a stalled server holds the call for up to about 14
            // s before it falls back.
            connectTimeout = 7000
            readTimeout = 7000
            setRequestProperty("Accept", "application/json")
        }
        // Only 200 is accepted; any other status, redirects included, returns the fallback without
        // reading the body.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext fallback
        val text = connection.inputStream.bufferedReader().use { it.readText() }
        val json = JSONObject(text)
        
        // Older replies may list chats under "alerts"; "recent_chats" wins when both are present,
        // and neither gives an empty list.
        val chatsArr = json.optJSONArray("recent_chats") ?: json.optJSONArray("alerts") ?: JSONArray()
        val chatAlerts = mutableListOf<AdminAiChatAlert>()
        for (i in 0 until chatsArr.length()) {
            // getJSONObject throws on a non-object entry, which drops the whole reply to the
            // fallback rather than skipping that one entry.
            val obj = chatsArr.getJSONObject(i)
            chatAlerts.add(
                AdminAiChatAlert(
                    id = obj.optLong("id", 0L),
                    name = obj.optString("name", "Visitor"),
                    status = obj.optString("status", "ai"),
                    unread = obj.optBoolean("unread", false),
                    lastMessagePreview = obj.optString("last_message_preview", ""),
                    lastMessageAt = obj.optString("last_message_at", "")
                )
            )
        }

        val admissionsArr = json.optJSONArray("admissions") ?: JSONArray()
        val admissionAlerts = mutableListOf<AdminAdmissionAlertItem>()
        for (i in 0 until admissionsArr.length()) {
            val obj = admissionsArr.getJSONObject(i)
            admissionAlerts.add(
                AdminAdmissionAlertItem(
                    id = obj.optLong("id", 0L),
                    admissionNumber = obj.optString("admission_number", ""),
                    name = obj.optString("name", "Applicant"),
                    courseName = obj.optString("course_name", "Course"),
                    email = obj.optString("email", ""),
                    mobile = obj.optString("mobile", ""),
                    country = obj.optString("country", "India"),
                    city = obj.optString("city", ""),
                    status = obj.optString("status", "submitted"),
                    createdAt = obj.optString("created_at", "")
                )
            )
        }

        val demosArr = json.optJSONArray("demo_requests") ?: JSONArray()
        val demoAlerts = mutableListOf<AdminDemoAlertItem>()
        for (i in 0 until demosArr.length()) {
            val obj = demosArr.getJSONObject(i)
            demoAlerts.add(
                AdminDemoAlertItem(
                    id = obj.optLong("id", 0L),
                    name = obj.optString("name", "Demo Learner"),
                    phone = obj.optString("phone", ""),
                    email = obj.optString("email", ""),
                    preferredCourse = obj.optString("preferred_course", ""),
                    status = obj.optString("status", "active"),
                    createdAt = obj.optString("created_at", "")
                )
            )
        }

        val contactsArr = json.optJSONArray("contacts") ?: JSONArray()
        val contactAlerts = mutableListOf<AdminContactAlertItem>()
        for (i in 0 until contactsArr.length()) {
            val obj = contactsArr.getJSONObject(i)
            contactAlerts.add(
                AdminContactAlertItem(
                    id = obj.optLong("id", 0L),
                    name = obj.optString("name", "Visitor"),
                    email = obj.optString("email", ""),
                    phone = obj.optString("phone", ""),
                    subject = obj.optString("subject", "Enquiry"),
                    message = obj.optString("message", ""),
                    isUnread = obj.optBoolean("is_unread", false),
                    createdAt = obj.optString("created_at", "")
                )
            )
        }

        val visitorsArr = json.optJSONArray("active_visitors") ?: JSONArray()
        val visitorAlerts = mutableListOf<AdminVisitorAlertItem>()
        for (i in 0 until visitorsArr.length()) {
            val obj = visitorsArr.getJSONObject(i)
            visitorAlerts.add(
                AdminVisitorAlertItem(
                    id = obj.optLong("id", 0L),
                    sessionId = obj.optString("session_id", ""),
                    platform = obj.optString("platform", "web"),
                    pageUrl = obj.optString("page_url", ""),
                    pageTitle = obj.optString("page_title", "Sample Academy Online"),
                    country = obj.optString("country", "India"),
                    city = obj.optString("city", ""),
                    lastActiveAt = obj.optString("last_active_at", "Just now")
                )
            )
        }

        // The counts come from the server and are not derived from the list sizes, so they can
        // differ from what the lists hold.
        AdminLiveAlertsData(
            totalUnreadAlerts = json.optInt("total_unread_alerts", 0),
            unreadChatsCount = json.optInt("unread_chats_count", 0),
            newAdmissionsCount = json.optInt("new_admissions_count", 0),
            newDemosCount = json.optInt("new_demos_count", 0),
            newContactsCount = json.optInt("new_contacts_count", 0),
            activeVisitorsCount = json.optInt("active_visitors_count", 0),
            recentChats = chatAlerts,
            admissions = admissionAlerts,
            demoRequests = demoAlerts,
            contacts = contactAlerts,
            activeVisitors = visitorAlerts
        )
    } catch (_: Exception) {
        // Any exception, including a malformed body or a timeout, yields the all-default data, so
        // callers cannot tell an error from an empty server.
        fallback
    }
}

suspend fun fetchAdminQrPaymentsApi(statusFilter: String = "all"): Pair<PaymentQrSettings, List<QrFeeSubmission>> = withContext(Dispatchers.IO) {
    var settings = PaymentQrSettings()
    val submissions = mutableListOf<QrFeeSubmission>()
    try {
        // The filter is URL-encoded so values with spaces or '&' cannot break the query; "all" is
        // the default.
        val url = "https://sampleacademy.example/api/payment-qr?admin=1&status=${URLEncoder.encode(statusFilter, "UTF-8")}"
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = "GET"
            // This endpoint waits longer than the live-alerts one, 9 s each for connect and read,
            // so a stalled call can take up to about 18 s.
            connectTimeout = 9000
            readTimeout = 9000
            setRequestProperty("Accept", "application/json")
        }
        // A non-200 reply returns the defaults plus an empty list, since nothing has been added to
        // submissions yet.
        if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext Pair(settings, submissions)
        val text = connection.inputStream.bufferedReader().use { it.readText() }
        val json = JSONObject(text)
        
        val qrObj = json.optJSONObject("qr_settings")
        // Without a "qr_settings" object the defaults from PaymentQrSettings() are kept.
        if (qrObj != null) {
            settings = PaymentQrSettings(
                qrImageUrl = qrObj.optString("qr_image_url", ""),
                upiId = qrObj.optString("upi_id", "sampleacademy@upi"),
                accountHolder = qrObj.optString("account_holder", "Sample Academy Online"),
                bankNote = qrObj.optString("bank_note", ""),
                updatedAt = qrObj.optString("updated_at", "")
            )
        }
        
        // A missing "submissions" array is treated as empty rather than as an error.
        val arr = json.optJSONArray("submissions") ?: JSONArray()
        for (i in 0 until arr.length()) {
            val obj = arr.getJSONObject(i)
            submissions.add(
                QrFeeSubmission(
                    id = obj.optLong("id", 0L),
                    studentId = obj.optLong("student_id", 0L),
                    feeId = if (obj.isNull("fee_id")) null else obj.optLong("fee_id"),
                    admissionNumber = obj.optString("admission_number", ""),
                    studentName = obj.optString("student_name", "Student"),
                    month = obj.optString("month", ""),
                    amount = obj.optDouble("amount", 0.0),
                    currency = obj.optString("currency", "INR"),
                    symbol = obj.optString("symbol", "₹"),
                    utrNumber = obj.optString("utr_number", ""),
                    screenshotUrl = obj.optString("screenshot_url", ""),
                    notes = obj.optString("notes", ""),
                    status = obj.optString("status", "pending_verification"),
                    adminRemarks = obj.optString("admin_remarks", ""),
                    createdAt = obj.optString("created_at", ""),
                    verifiedAt = obj.optString("verified_at", "")
                )
            )
        }
    } catch (_: Exception) {}
    // A failure partway through is swallowed, so the result can hold the parsed settings with only
    // the submissions read before the error, not a clean default.
    Pair(settings, submissions)
}
