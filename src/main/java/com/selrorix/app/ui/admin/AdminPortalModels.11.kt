package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// --- QR Payment Upload & Verification API Calls ---

suspend fun uploadAdminPaymentQrApi(
    upiId: String,
    accountHolder: String,
    bankNote: String,
    qrImageBase64: String?
): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("upi_id", upiId)
    payload.put("account_holder", accountHolder)
    payload.put("bank_note", bankNote)
    // A null or blank image leaves the key out entirely, so the server receives no
    // "qr_image_base64" field rather than an empty string.
    if (!qrImageBase64.isNullOrBlank()) {
        payload.put("qr_image_base64", qrImageBase64)
    }
    postAdminApi("https://portal.example/api/admin/payment-qr/upload", payload)
}

/**
 * The defaults send action "verify" with empty remarks. Other action values are passed through
 * unchecked.
 */
suspend fun verifyAdminQrFeeSubmissionApi(submissionId: Long, action: String = "verify", remarks: String = ""): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("submission_id", submissionId)
    payload.put("action", action)
    payload.put("remarks", remarks)
    postAdminApi("https://portal.example/api/admin/payment-qr/verify", payload)
}

// --- Admin Broadcast API Calls ---

suspend fun fetchAdminBroadcastsApi(): List<AdminBroadcastItem> = withContext(Dispatchers.IO) {
    val list = mutableListOf<AdminBroadcastItem>()
    try {
        val url = URL("https://portal.example/api/admin/broadcasts")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        // Connect and read each wait at most 9 seconds. A timeout is caught below and gives the
        // partial or empty list.
        conn.connectTimeout = 9000
        conn.readTimeout = 9000
        conn.setRequestProperty("Accept", "application/json")

        if (conn.responseCode == 200) {
            val responseText = conn.inputStream.bufferedReader().use { it.readText() }
            val resObj = JSONObject(responseText)
            // A missing "broadcasts" key yields an empty list rather than an error. A malformed
            // element makes getJSONObject throw, which ends the loop early.
            val arr = resObj.optJSONArray("broadcasts") ?: JSONArray()
            for (i in 0 until arr.length()) {
                val obj = arr.getJSONObject(i)
                val joinedArr = obj.optJSONArray("joined_students") ?: JSONArray()
                val notJoinedArr = obj.optJSONArray("not_joined_students") ?: JSONArray()

                val joinedParsed = parseRecipients(joinedArr)
                val notJoinedParsed = parseRecipients(notJoinedArr)

                // The counts are taken as sent and are not recomputed from the recipient arrays.
                // They can therefore differ from joinedStudents.size and notJoinedStudents.size.
                list.add(AdminBroadcastItem(
                    id = obj.optLong("id"),
                    title = obj.optString("title", "Announcement"),
                    message = obj.optString("message", ""),
                    meetingUrl = obj.optString("meeting_url", ""),
                    meetingPlatform = obj.optString("meeting_platform", "Zoom"),
                    targetProgram = obj.optString("target_program", "all"),
                    scheduledTime = obj.optString("scheduled_time", ""),
                    createdAt = obj.optString("created_at", ""),
                    totalRecipients = obj.optInt("total_recipients", 0),
                    joinedCount = obj.optInt("joined_count", 0),
                    notJoinedCount = obj.optInt("not_joined_count", 0),
                    readCount = obj.optInt("read_count", 0),
                    joinedStudents = joinedParsed,
                    notJoinedStudents = notJoinedParsed
                ))
            }
        }
    } catch (e: Exception) {
        // On network or parse failure, return whatever was collected so far
    }
    // Returns an empty list on a non-200 status. If an exception is thrown partway, it returns the
    // items parsed before that point, so a partial list looks the same as a complete one.
    list
}

/**
 * Converts each recipient object with fixed defaults. For example, a missing "student_name"
 * becomes "Student" and a missing "is_read" becomes false. A non-object element throws, and the
 * caller's catch handles it.
 */
private fun parseRecipients(arr: JSONArray): List<AdminBroadcastRecipient> {
    val list = mutableListOf<AdminBroadcastRecipient>()
    for (j in 0 until arr.length()) {
        val o = arr.getJSONObject(j)
        list.add(AdminBroadcastRecipient(
            studentId = o.optLong("student_id"),
            admissionNumber = o.optString("admission_number", ""),
            studentName = o.optString("student_name", "Student"),
            studentPhone = o.optString("student_phone", ""),
            courseName = o.optString("course_name", ""),
            isRead = o.optBoolean("is_read", false),
            readAt = o.optString("read_at", ""),
            hasJoined = o.optBoolean("has_joined", false),
            joinedAt = o.optString("joined_at", "")
        ))
    }
    return list
}

suspend fun sendAdminBroadcastApi(
    title: String,
    message: String,
    meetingUrl: String,
    meetingPlatform: String,
    targetProgram: String,
    scheduledTime: String
): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("title", title)
    payload.put("message", message)
    payload.put("meeting_url", meetingUrl)
    payload.put("meeting_platform", meetingPlatform)
    payload.put("target_program", targetProgram)
    payload.put("scheduled_time", scheduledTime)
    postAdminApi("https://portal.example/api/admin/broadcasts/send", payload)
}

suspend fun deleteAdminBroadcastApi(broadcastId: Long): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject()
    payload.put("broadcast_id", broadcastId)
    val res = postAdminApi("https://portal.example/api/admin/broadcasts/delete", payload)
    // A null response from postAdminApi counts as failure. So does a response without "success".
    res?.optBoolean("success", false) ?: false
}
