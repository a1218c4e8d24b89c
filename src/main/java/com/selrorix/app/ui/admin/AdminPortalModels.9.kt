package com.selrorix.app.ui.admin

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Runs on the IO dispatcher so the blocking network call never runs on the caller's thread.
 */
suspend fun resumeAiChatApi(chatId: Long): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", chatId)
    }
    // A null response, a missing "success" field or a non-boolean value all count as failure.
    postAdminApi("https://portal.example/api/admin/ai-chats/resume-ai", payload)?.optBoolean("success", false) == true
}

suspend fun sendAdminAiChatReplyApi(chatId: Long, message: String, adminName: String = "Yusuf Rahman"): Boolean = withContext(Dispatchers.IO) {
    val payload = JSONObject().apply {
        put("id", chatId)
        put("message", message)
        put("admin_name", adminName)
    }
    postAdminApi("https://portal.example/api/admin/ai-chats/reply", payload)?.optBoolean("success", false) == true
}

/**
 * Returns the unread count paired with the parsed alerts; a non-200 reply yields 0 and an empty
 * list.
 */
suspend fun fetchAdminAiChatAlertsApi(): Pair<Int, List<AdminAiChatAlert>> = withContext(Dispatchers.IO) {
    val alerts = mutableListOf<AdminAiChatAlert>()
    var unreadCount = 0
    try {
        val url = URL("https://portal.example/api/admin/ai-chats/alerts")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        // Connect and read each wait at most 7 seconds before throwing.
        conn.connectTimeout = 7000
        conn.readTimeout = 7000
        conn.setRequestProperty("Accept", "application/json")
        if (conn.responseCode == HttpURLConnection.HTTP_OK) {
            val text = conn.inputStream.bufferedReader().use { it.readText() }
            val json = JSONObject(text)
            unreadCount = json.optInt("unread_count", 0)
            // A malformed row keeps the count and the rows read so far
            try {
                // Rows are read from "recent_chats" first, then "alerts"; with neither present the
                // list stays empty.
                val rows = json.optJSONArray("recent_chats") ?: json.optJSONArray("alerts") ?: JSONArray()
                for (i in 0 until rows.length()) {
                    val item = rows.getJSONObject(i)
                    alerts.add(
                        AdminAiChatAlert(
                            item.optLong("id", 0L),
                            item.optString("name", "Visitor"),
                            item.optString("status", "ai"),
                            item.optBoolean("unread", false),
                            item.optString("last_message_preview", ""),
                            item.optString("last_message_at", "")
                        )
                    )
                }
            } catch (_: Exception) {
            }
        }
    } catch (_: Exception) {
        // Any failure, including a non-200 status never reaching here, leaves the alerts gathered
        // so far but forces the count to zero.
        unreadCount = 0
    }
    unreadCount to alerts
}
