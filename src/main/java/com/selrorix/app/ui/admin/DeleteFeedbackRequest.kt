/*
 * Sends the item's id as JSON in a POST to a fixed endpoint; the reply text is read but discarded.
 */
package com.selrorix.app.ui.admin

import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

suspend fun deleteFeedbackRequest(item: AdminFeedbackItem) {
  try {
    val url = URL("https://www.portal.example/api/admin/feedback/delete")
    val conn = url.openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.setRequestProperty("Content-Type", "application/json")
    conn.doOutput = true

    val body = JSONObject().put("id", item.id).toString()
    conn.outputStream.use { it.write(body.toByteArray()) }

    // Reading the response completes the exchange; an HTTP error status throws here and is
    // swallowed below.
    conn.inputStream.bufferedReader().use { it.readText() }
  } catch (_: Exception) {}
}
