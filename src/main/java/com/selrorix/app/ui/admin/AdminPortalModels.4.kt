package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

suspend fun deleteAdminStudentHifzSessionApi(studentId: Long, sessionId: Long): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/students/$studentId/hifz/sessions/$sessionId/delete"
    val json = postAdminApi(url, JSONObject())
    // The call counts as done only when the reply has "success": true. A null response or a
    // missing key gives false.
    json?.optBoolean("success", false) ?: false
}

/**
 * Runs on Dispatchers.IO because the connection and read block. Each timeout is 9 s, so one call
 * can wait about 18 s at most.
 */
suspend fun fetchAdminStudentMessagesApi(): List<AdminStudentChat> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminStudentChat>()
    try {
        val connection = URL("https://school-portal.example/api/admin/students/messages").openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")
        // Any status other than 200 returns an empty list, so callers can't tell an error apart
        // from having no messages.
        if (connection.responseCode != 200) return@withContext list
        val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        // A body without a "messages" array gives an empty list. If the body isn't JSON at all,
        // the catch returns an empty list too.
        val array = JSONObject(body).optJSONArray("messages") ?: JSONArray()
        for (i in 0 until array.length()) {
            // getJSONObject throws on a non-object element; the catch then returns only the items
            // before it, so the list can be partial.
            val item = array.getJSONObject(i)
            list.add(
                AdminStudentChat(
                    item.optLong("id", i + 1L),
                    item.optLong("student_id", 1L),
                    item.optString("student_name", "Student"),
                    item.optString("admission_number", "DH-STU-1"),
                    item.optString("sender", "student"),
                    item.optString("message", ""),
                    item.optBoolean("is_unread", false),
                    item.optString("created_at", "")
                )
            )
        }
    } catch (e: Exception) {
        // Failures yield whatever was parsed so far
    }
    list
}

suspend fun replyAdminStudentMessageApi(studentId: Long, message: String): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/students/messages/reply"
    val payload = JSONObject().apply {
        put("student_id", studentId)
        put("message", message)
    }
    val json = postAdminApi(url, payload)
    json?.optBoolean("success", false) ?: false
}

suspend fun fetchAdminCertificatesApi(): List<AdminCertificate> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminCertificate>()
    try {
        val connection = URL("https://school-portal.example/api/admin/certificates").openConnection() as HttpURLConnection
        connection.requestMethod = "GET"
        connection.connectTimeout = 9000
        connection.readTimeout = 9000
        connection.setRequestProperty("Accept", "application/json")
        // Any status other than 200 returns an empty list, the same as when there are no
        // certificates.
        if (connection.responseCode != 200) return@withContext list
        val body = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val array = JSONObject(body).optJSONArray("certificates") ?: JSONArray()
        for (i in 0 until array.length()) {
            // If the student_name key is absent, the name falls back to remarks and then to
            // "Student"; other missing fields get fixed placeholder values.
            val item = array.getJSONObject(i)
            list.add(
                AdminCertificate(
                    item.optLong("id", i + 1L),
                    item.optLong("student_id", 1L),
                    item.optString("student_name", item.optString("remarks", "Student")),
                    item.optString("certificate_number", "DH-CERT"),
                    item.optString("program_name", "Alim Course"),
                    item.optString("grade", "A+"),
                    item.optString("verification_status", "verified"),
                    item.optString("issued_date", "")
                )
            )
        }
    } catch (e: Exception) {
        // Failures yield whatever was parsed so far
    }
    list
}

suspend fun storeAdminCertificateApi(studentName: String, programName: String, certNumber: String, grade: String): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/certificates/store"
    val payload = JSONObject().apply {
        put("student_name", studentName)
        put("program_name", programName)
        put("certificate_number", certNumber)
        put("grade", grade)
    }
    val json = postAdminApi(url, payload)
    json?.optBoolean("success", false) ?: false
}

/**
 * Only the id is sent, so the server chooses the new status.
 */
suspend fun toggleAdminCertificateStatusApi(id: Long): Boolean = withContext(Dispatchers.IO) {
    val url = "https://school-portal.example/api/admin/certificates/toggle-status"
    val json = postAdminApi(url, JSONObject().put("id", id))
    json?.optBoolean("success", false) ?: false
}

/**
 * This returns only the playlists part of the full fetch result.
 */
suspend fun fetchAdminPlaylistsApi(): List<AdminPlaylist> = withContext(Dispatchers.IO) {
    fetchAdminPlaylistsFullApi().playlists
}
