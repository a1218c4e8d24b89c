package com.selrorix.app.ui.common

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Posts the feedback JSON payload to the feedback API on a background thread
 * and shows the response (or a fallback success message) in a Toast before
 * invoking the caller-supplied [onDismiss] callback to close the dialog. If the
 * submission fails, an error Toast is shown and the dialog stays open.
 */
internal suspend fun submitFeedback(
    context: Context,
    onDismiss: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    savedRole: String,
    reportType: MutableState<String>,
    userName: MutableState<String>,
    userContact: MutableState<String>,
    category: MutableState<String>,
    title: MutableState<String>,
    description: MutableState<String>,
    screenshotBase64: MutableState<String?>
) {
    // The flag is set before the network call and cleared after it on every path, since the catch
    // turns any failure into a null result rather than rethrowing.
    isSubmitting.value = true
    val responseMsg = withContext(Dispatchers.IO) {
        try {
            val endpoint = "https://www.school-site.example/api/feedback/submit"
            val url = URL(endpoint)
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.setRequestProperty("Content-Type", "application/json")
            conn.setRequestProperty("Accept", "application/json")
            conn.connectTimeout = 15000
            conn.readTimeout = 15000
            conn.doOutput = true

            val payload = JSONObject().apply {
                put("report_type",  reportType.value)
                put("user_role",    savedRole)
                put("user_name",    userName.value.ifBlank { "Brother / Sister" })
                put("user_contact", userContact.value)
                put("category",     category.value)
                // A blank title falls back to the first 60 characters of the description; a
                // 200-character description gives a 60-character title, a 40-character one is used
                // whole.
                put("title",        title.value.ifBlank { description.value.take(60) })
                put("description",  description.value)
                put("platform",     "Android App")
                // The screenshot key is sent only when there is non-blank image data, so a null or
                // empty value leaves it out of the payload entirely.
                if (!screenshotBase64.value.isNullOrBlank()) {
                    put("screenshot_base64", screenshotBase64.value)
                }
            }.toString()

            conn.outputStream.use { it.write(payload.toByteArray(Charsets.UTF_8)) }

            val responseText = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(responseText)
            // A response with no message field still yields the default success text.
            json.optString("message", "JazakAllahu Khairan! Submitted successfully.")
        } catch (e: Exception) {
            null
        }
    }
    // Reset runs back on the caller's context after the IO block, so the Toast and dismissal
    // happen after the button state is restored.
    isSubmitting.value = false
    if (responseMsg == null) {
        Toast.makeText(context, "Could not submit. Please check your connection and try again.", Toast.LENGTH_LONG).show()
        return
    }
    Toast.makeText(context, responseMsg, Toast.LENGTH_LONG).show()
    onDismiss()
}
