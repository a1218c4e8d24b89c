/*
 * Builds a JSON body for a new hifz session from form state and posts it for the given student. It
 * then shows the reply message as a toast, clears the portion and remark inputs, and calls
 * onReload. It is a suspend function, so it must be called from a coroutine. The mistake and score
 * inputs keep their values for the next entry.
 */
package com.selrorix.app.ui.admin

import org.json.JSONObject

suspend fun saveHifzSession(
    stu: AdminStudentDetail,
    context: android.content.Context,
    onReload: () -> Unit,
    sabaq: androidx.compose.runtime.MutableState<String>,
    sabqi: androidx.compose.runtime.MutableState<String>,
    manzil: androidx.compose.runtime.MutableState<String>,
    mistakes: androidx.compose.runtime.MutableState<String>,
    sabaqScore: androidx.compose.runtime.MutableState<String>,
    revScore: androidx.compose.runtime.MutableState<String>,
    tajScore: androidx.compose.runtime.MutableState<String>,
    fluScore: androidx.compose.runtime.MutableState<String>,
    remarks: androidx.compose.runtime.MutableState<String>
) {
    val body = JSONObject().apply {
        // The session date is today on the device clock as yyyy-MM-dd, formatted with the US
        // locale so the digits stay ASCII.
        put("session_date", java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date()))
        // Attendance is always sent as present, whatever the student's actual status.
        put("attendance_status", "present")
        put("sabaq_portion", sabaq.value)
        put("sabqi_portion", sabqi.value)
        put("manzil_portion", manzil.value)
        // Input that does not parse as an integer becomes 0, so "3x" or "" sends 0.
        put("mistake_count", mistakes.value.toIntOrNull() ?: 0)
        // Each score defaults to 90 when blank or non-numeric, so "" sends 90 and "85" sends 85.
        put("new_memorization_score", sabaqScore.value.toIntOrNull() ?: 90)
        put("revision_score", revScore.value.toIntOrNull() ?: 90)
        put("tajweed_score", tajScore.value.toIntOrNull() ?: 90)
        put("fluency_score", fluScore.value.toIntOrNull() ?: 90)
        put("remarks", remarks.value)
    }
    val resp = addAdminStudentHifzSessionApi(stu.id, body)
    // A null reply shows "Recorded", and a reply without a message key shows "Session recorded".
    val msg = resp?.optString("message", "Session recorded") ?: "Recorded"
    android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show()
    // Clear the portion and remark inputs, then reload
    sabaq.value = ""; sabqi.value = ""; manzil.value = ""; remarks.value = ""
    onReload()
}
