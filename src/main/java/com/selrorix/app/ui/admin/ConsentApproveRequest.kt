/*
 * Sends a POST asking a fixed admin endpoint to approve one consent item, on the IO dispatcher so
 * the blocking network calls stay off the caller's thread, and returns the raw response text.
 */
package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

// Returns the response body, or Unit if the request fails.
suspend fun approveConsentRequest(item: AutoPaymentConsentItem): Any = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
    try {
        val url = URL("https://www.school-portal.example/api/admin/automations/consent-action")
        val connection = url.openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Content-Type", "application/json")
        connection.doOutput = true

        // The JSON body holds only the item's id and a fixed action, for example {"consent_id": 7,
        // "action": "approve"}.
        val body = JSONObject()
            .put("consent_id", item.id)
            .put("action", "approve")
            .toString()

        connection.outputStream.use { os ->
            os.write(body.toByteArray())
        }

        // An error status makes reading inputStream throw, so those responses also end in the
        // catch and give Unit rather than an error body.
        connection.inputStream.bufferedReader().use { reader ->
            reader.readText()
        }
    } catch (e: Exception) {
        Unit
    }
}
