package com.selrorix.app.data.repository

import android.util.Log
import com.google.firebase.firestore.FieldValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

private suspend fun AdmissionRepositoryImpl.updateStatus(
    id: String,
    status: String,
    reviewedBy: String?,
    rejectionReason: String?
): Result<Unit> = withContext(Dispatchers.IO) {
    // 1. Dispatch update to Laravel API; failures are only logged
    try {
        val apiUrl = URL("https://admissions-portal.example/api/admissions/update-status")
        val urlConnection = apiUrl.openConnection() as HttpURLConnection
        urlConnection.requestMethod = "POST"
        urlConnection.connectTimeout = 9000
        urlConnection.readTimeout = 9000
        urlConnection.doOutput = true
        urlConnection.setRequestProperty("Content-Type", "application/json")
        urlConnection.setRequestProperty("Accept", "application/json")
        urlConnection.setRequestProperty("User-Agent", "SchoolPortalAndroidApp/1.0")

        val json = JSONObject().apply {
            put("id", id)
            put("status", status.lowercase())
            reviewedBy?.takeIf { it.isNotBlank() }?.let { put("reviewed_by", it) }
            rejectionReason?.takeIf { it.isNotBlank() }?.let { put("rejection_reason", it) }
        }

        urlConnection.outputStream.use { os ->
            os.write(json.toString().toByteArray(Charsets.UTF_8))
        }

        val responseCode = urlConnection.responseCode
        urlConnection.disconnect()
        Log.d("AdmissionRepo", "Laravel update-status response code: $responseCode")
    } catch (e: Exception) {
        Log.w("AdmissionRepo", "Laravel update-status API error: ${e.message}")
    }

    // 2. Keep Firestore in sync
    try {
        val updates = mutableMapOf<String, Any?>(
            "status" to status,
            "reviewed_by" to reviewedBy,
            "reviewed_at" to FieldValue.serverTimestamp(),
            "updated_at" to FieldValue.serverTimestamp()
        )
        if (status.equals("APPROVED", ignoreCase = true)) {
            updates["approved_at"] = FieldValue.serverTimestamp()
        }
        if (status.equals("REJECTED", ignoreCase = true)) {
            if (rejectionReason != null) {
                updates["rejection_reason"] = rejectionReason
            }
        }
        admissionsCollection.document(id).update(updates).await()
    } catch (e: Exception) {
        Log.w("AdmissionRepo", "Firestore update notice: ${e.message}")
    }

    Result.success(Unit)
}
