package com.selrorix.app.ui.admin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Sends the payload as JSON and parses the response body (success or error stream); null on any failure.
private fun postAdminApi(endpoint: String, payload: JSONObject): JSONObject? {
    return try {
        val url = java.net.URL(endpoint)
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Accept", "application/json")
        conn.setRequestProperty("User-Agent", "SchoolPortalAndroidApp/1.0")
        
        java.io.OutputStreamWriter(conn.outputStream).use { writer ->
            writer.write(payload.toString())
        }
        
        val code = conn.responseCode
        // A non-2xx reply is still read from the error stream, so a server error body is parsed
        // and returned as JSON rather than null; callers must check fields such as "success"
        // themselves.
        val stream = if (code in 200..299) conn.inputStream else conn.errorStream
        val text = stream?.bufferedReader()?.use { it.readText() }
        conn.disconnect()
        // An empty or blank body gives null, and malformed JSON throws into the catch, which also
        // gives null.
        if (!text.isNullOrBlank()) JSONObject(text) else null
    } catch (e: Exception) {
        null
    }
}

private const val API_BASE = "https://school-portal.example/api/admin"

suspend fun fetchAdminAdmissionsApi(statusFilter: String = "all", searchQuery: String = ""): List<AdminAdmission> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminAdmission>()
    try {
        val enc = java.net.URLEncoder.encode(searchQuery, "UTF-8")
        // Both query values are URL-encoded so spaces, ampersands or non-ASCII text in a search
        // cannot split or corrupt the query string.
        val urlStr = "$API_BASE/admissions?status=${java.net.URLEncoder.encode(statusFilter, "UTF-8")}&search=$enc"
        val url = java.net.URL(urlStr)
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")
        
        // Only an exact 200 is parsed; any other code, even another 2xx, leaves the list empty
        // with no error raised.
        if (conn.responseCode == 200) {
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            val arr = json.optJSONArray("admissions") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                list.add(
                    AdminAdmission(
                        id = obj.optLong("id", i + 1L),
                        name = obj.optString("name", "Student Applicant"),
                        email = obj.optString("email", ""),
                        mobile = obj.optString("mobile", ""),
                        admissionNumber = obj.optString("admission_number", "DH-ADM-${i + 1}"),
                        status = obj.optString("status", "submitted"),
                        paymentStatus = obj.optString("payment_status", "pending"),
                        paymentAmount = obj.optDouble("payment_amount", 0.0),
                        courseName = obj.optString("course_name", "Alim / Alima Course"),
                        createdAt = obj.optString("created_at", ""),
                        rejectionReason = if (obj.has("rejection_reason") && !obj.isNull("rejection_reason")) obj.optString("rejection_reason") else null
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Fallback silently
    }
    list
}

suspend fun updateAdminAdmissionStatusApi(id: Long, status: String, reason: String = ""): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", id)
        put("status", status)
        // The reason is always sent, as an empty string when none is given, so the key is present
        // even for non-rejection updates.
        put("rejection_reason", reason)
    }
    val res = postAdminApi("$API_BASE/admissions/update-status", payload)
    // False covers every failure alike: no connection, an unparseable body, a missing "success"
    // key, or a server that answered with success set to false.
    res?.optBoolean("success", false) ?: false
}

/**
 * Returns the raw response object, error bodies included, or null on failure, leaving
 * interpretation to the caller.
 */
suspend fun registerAdminStudentFromAdmissionApi(admissionId: Long): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", admissionId)
    }
    postAdminApi("$API_BASE/admissions/register-student", payload)
}

suspend fun fetchAdminStudentsApi(
    programFilter: String = "all",
    searchQuery: String = "",
    statusFilter: String = "all"
): List<AdminStudent> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminStudent>()
    try {
        val enc = java.net.URLEncoder.encode(searchQuery, "UTF-8")
        val urlStr = "$API_BASE/students?program=${java.net.URLEncoder.encode(programFilter, "UTF-8")}&status=${java.net.URLEncoder.encode(statusFilter, "UTF-8")}&search=$enc"
        val url = java.net.URL(urlStr)
        val conn = url.openConnection() as java.net.HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")
        
        if (conn.responseCode == 200) {
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            val arr = json.optJSONArray("students") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                list.add(
                    AdminStudent(
                        id = obj.optLong("id", i + 1L),
                        admissionNumber = obj.optString("admission_number", "DH-STU-${i + 1}"),
                        name = obj.optString("name", "Student"),
                        initials = obj.optString("initials", "DH"),
                        avatarColor = obj.optString("avatar_color", "#15803d"),
                        email = obj.optString("email", ""),
                        phone = obj.optString("phone", ""),
                        whatsapp = obj.optString("whatsapp", ""),
                        programType = obj.optString("program_type", "alim"),
                        programTypeLabel = obj.optString("program_type_label", "Alim"),
                        courseId = if (obj.isNull("course_id")) null else obj.optLong("course_id"),
                        courseName = obj.optString("course_name", "Unassigned"),
                        yearLevel = obj.optString("year_level", ""),
                        status = obj.optString("status", "active"),
                        portalState = obj.optString("portal_state", "full"),
                        portalLabel = obj.optString("portal_label", "Full Access"),
                        monthlyFee = obj.optDouble("monthly_fee", 0.0),
                        feeCurrency = obj.optString("fee_currency", "INR"),
                        symbol = obj.optString("symbol", "₹"),
                        isManualEntry = obj.optBoolean("manual_entry", false),
                        feeStatus = obj.optString("fee_status", "Paid"),
                        attendancePct = obj.optInt("attendance_pct", 0),
                        createdAt = obj.optString("created_at", "")
                    )
                )
            }
        }
    } catch (e: Exception) {
        // Fallback silently
    }
    list
}
