package com.selrorix.app.ui.admin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Student and student-fee admin API calls, each run on the IO dispatcher.

suspend fun toggleAdminStudentStatusApi(id: Long, targetStatus: String? = null): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", id)
        // A null or blank status is left out so the request sends only the id; any non-blank value
        // is sent as given.
        if (!targetStatus.isNullOrBlank()) put("status", targetStatus)
    }
    val response = postAdminApi("https://portal.example/api/admin/students/toggle-status", payload)
    // Only an explicit JSON true counts; a null response, a missing "success" key or a non-boolean
    // value all yield false.
    response?.optBoolean("success") == true
}

/**
 * Returns the raw reply, or null when postAdminApi gives none; callers read the outcome fields
 * themselves.
 */
suspend fun createAdminStudentApi(payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/store", payload)
}

suspend fun updateAdminStudentApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/$studentId/update", payload)
}

suspend fun assignAdminStudentCourseApi(studentId: Long, courseId: Long): JSONObject? = withContext(Dispatchers.IO) {
    val endpoint = "https://portal.example/api/admin/students/$studentId/assign-course"
    val payload = JSONObject().put("course_id", courseId)
    postAdminApi(endpoint, payload)
}

suspend fun deleteAdminStudentApi(studentId: Long): Boolean = withContext(Dispatchers.IO) {
    // An empty JSON object is posted because the student id travels in the path.
    val response = postAdminApi("https://portal.example/api/admin/students/$studentId/delete", JSONObject())
    response?.optBoolean("success") == true
}

suspend fun resendAdminStudentWelcomeApi(studentId: Long): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/$studentId/resend-welcome", JSONObject())
}

suspend fun addAdminStudentFeeApi(studentId: Long, payload: JSONObject): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/$studentId/fees/add", payload)
}

suspend fun markAdminStudentFeePaidApi(feeId: Long, method: String = "cash", ref: String = ""): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("payment_method", method)
        // A blank reference is omitted rather than sent as an empty string, so only
        // "payment_method" always appears.
        if (ref.isNotBlank()) put("transaction_ref", ref)
    }
    postAdminApi("https://portal.example/api/admin/students/fees/$feeId/mark-paid", payload)
}

suspend fun deleteAdminStudentFeeApi(feeId: Long): Boolean = withContext(Dispatchers.IO) {
    val response = postAdminApi("https://portal.example/api/admin/students/fees/$feeId/delete", JSONObject())
    // False covers both a failed request and a reply without "success" set to true, so callers
    // cannot tell them apart.
    response?.optBoolean("success") == true
}

suspend fun remindAdminStudentFeeApi(feeId: Long): JSONObject? = withContext(Dispatchers.IO) {
    postAdminApi("https://portal.example/api/admin/students/fees/$feeId/reminder", JSONObject())
}

suspend fun bulkGenerateAdminFeesApi(month: String, sendEmails: Boolean = true): JSONObject? = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("month", month)
        // Sent on every call, so with the default the request always asks for emails unless false
        // is passed.
        put("send_emails", sendEmails)
    }
    postAdminApi("https://portal.example/api/admin/students/fees/bulk-generate", payload)
}
