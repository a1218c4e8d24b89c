package com.selrorix.app.ui.admin

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

// Suspend calls that fetch and update admin contacts and AI chat sessions over HTTP.

suspend fun fetchAdminContactsApi(): List<AdminContact> {
    return withContext(Dispatchers.IO) {
        val contacts = mutableListOf<AdminContact>()
        // Any failure, including a malformed entry partway through, ends the loop but keeps the
        // contacts already added, so callers may get a partial list rather than an error.
        try {
            val endpoint = "https://school-portal.example/api/admin/contacts"
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 9000
            connection.readTimeout = 9000
            connection.setRequestProperty("Accept", "application/json")

            // Any status other than 200 yields an empty list with no signal that the request
            // failed.
            if (connection.responseCode == 200) {
                val rawResponse = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(rawResponse)
                // A body without a "contacts" array is treated as zero contacts, not as an error.
                val array = json.optJSONArray("contacts") ?: JSONArray()
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    // A JSON null is checked first because optString would otherwise turn it into
                    // the text "null", which is not blank and would mark the contact as read.
                    val readAt = if (obj.isNull("read_at")) "" else obj.optString("read_at", "")
                    // A missing id falls back to the 1-based position, so the third entry becomes
                    // id 3; such ids may not match server records used by the mark-read, reply and
                    // delete calls. The subject prefers "subject_label" over "subject", and when
                    // "status" is absent it is derived from read_at, the same source as isUnread.
                    contacts.add(
                        AdminContact(
                            id = obj.optLong("id", i + 1L),
                            name = obj.optString("name", "Inquirer"),
                            email = obj.optString("email", ""),
                            subject = obj.optString("subject_label", obj.optString("subject", "General Inquiry")),
                            message = obj.optString("message", ""),
                            status = obj.optString("status", if (readAt.isBlank()) "unread" else "read"),
                            isUnread = readAt.isBlank(),
                            createdAt = obj.optString("created_at", "")
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Keep returning collected list on failures
        }
        contacts
    }
}

suspend fun markAdminContactReadApi(id: Long): Boolean {
    return withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            put("id", id)
        }
        // A null response or a missing "success" field both count as failure, so false does not
        // tell a network error from a rejected request.
        val response = postAdminApi("https://school-portal.example/api/admin/contacts/mark-read", payload)
        response?.optBoolean("success", false) ?: false
    }
}

suspend fun replyAdminContactApi(id: Long, reply: String): Boolean {
    return withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            put("id", id)
            put("reply", reply)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/contacts/reply", payload)
        response?.optBoolean("success", false) ?: false
    }
}

suspend fun deleteAdminContactApi(id: Long): Boolean {
    return withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            put("id", id)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/contacts/delete", payload)
        response?.optBoolean("success", false) ?: false
    }
}

suspend fun fetchAdminAiChatsApi(): List<AdminAiChat> {
    return withContext(Dispatchers.IO) {
        val chats = mutableListOf<AdminAiChat>()
        // As with contacts, an exception keeps the chats parsed before it and drops the rest.
        try {
            val endpoint = "https://school-portal.example/api/admin/ai-chats"
            val connection = URL(endpoint).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 9000
            connection.readTimeout = 9000
            connection.setRequestProperty("Accept", "application/json")

            if (connection.responseCode == 200) {
                val rawResponse = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(rawResponse)
                val array = json.optJSONArray("ai_chats") ?: JSONArray()
                for (i in 0 until array.length()) {
                    val obj = array.getJSONObject(i)
                    val transcriptArray = obj.optJSONArray("transcript") ?: JSONArray()
                    val transcript = mutableListOf<AdminAiChatMessage>()
                    for (j in 0 until transcriptArray.length()) {
                        // Each transcript entry's senderType falls back to its role when
                        // "sender_type" is missing, and role itself defaults to "user".
                        val tObj = transcriptArray.getJSONObject(j)
                        transcript.add(
                            AdminAiChatMessage(
                                role = tObj.optString("role", "user"),
                                content = tObj.optString("content", ""),
                                senderType = tObj.optString("sender_type", tObj.optString("role", "user")),
                                timestamp = tObj.optString("timestamp", "")
                            )
                        )
                    }
                    // When "questions_count" is absent it defaults to the number of transcript
                    // entries, so a chat with four messages reports 4 even if some are replies.
                    // Feedback rating 0 stands for no rating given.
                    chats.add(
                        AdminAiChat(
                            id = obj.optLong("id", i + 1L),
                            name = obj.optString("name", "Visitor Session"),
                            email = obj.optString("email", ""),
                            phone = obj.optString("phone", ""),
                            subject = obj.optString("subject", "General Enquiry"),
                            feedbackRating = obj.optInt("feedback_rating", 0),
                            feedbackComment = obj.optString("feedback_comment", ""),
                            questionsCount = obj.optInt("questions_count", transcript.size),
                            createdAt = obj.optString("created_at", ""),
                            transcript = transcript,
                            status = obj.optString("status", "ai"),
                            takenOverBy = obj.optString("taken_over_by", ""),
                            unreadForAdmin = obj.optBoolean("unread_for_admin", false),
                            lastMessagePreview = obj.optString("last_message_preview", ""),
                            lastMessageAt = obj.optString("last_message_at", "")
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Keep returning collected list on failures
        }
        chats
    }
}

/**
 * The default admin name is sent whenever a caller omits it, so callers that know the acting admin
 * should pass it explicitly.
 */
suspend fun takeoverAiChatApi(chatId: Long, adminName: String = "Omar Haddad"): Boolean {
    return withContext(Dispatchers.IO) {
        val payload = JSONObject().apply {
            put("id", chatId)
            put("admin_name", adminName)
        }
        val response = postAdminApi("https://school-portal.example/api/admin/ai-chats/takeover", payload)
        response?.optBoolean("success", false) ?: false
    }
}
