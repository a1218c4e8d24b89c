// Stand-in for the academy's web backend, used by the tests and the start command: the website's AI
// assistant chats (the in-memory list "ai_chats", seeded from seed-ai-chats.json) as the admin AI chats
// desk lists them (school-portal.example) with their unread alerts (portal.example); an admin takes a
// chat over, replies in it and hands it back to the AI, each step kept in the chat's transcript.
package stubs.portal

import java.time.Instant
import org.json.JSONArray
import org.json.JSONObject

object AiChatsArea : PortalArea {
    /** Adds a line to the chat's transcript and makes it the chat's latest message. */
    private fun JSONObject.say(senderType: String, content: String) = apply {
        val now = Instant.now().toString()
        val role = if (senderType == "visitor") "user" else "assistant"
        getJSONArray("transcript").put(JSONObject().put("role", role).put("content", content).put("sender_type", senderType).put("timestamp", now))
        put("last_message_preview", content).put("last_message_at", now)
    }

    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/ai-chats", host = "school-portal.example") {
            JSONObject().put("success", true).put("ai_chats", PortalData.list("ai_chats"))
        }
        routes.get("/api/admin/ai-chats/alerts", host = "portal.example") {
            val chats = PortalData.list("ai_chats").let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            val recent = chats.map { chat ->
                JSONObject(chat, arrayOf("id", "name", "status", "last_message_preview", "last_message_at")).put("unread", chat.optBoolean("unread_for_admin"))
            }
            JSONObject().put("success", true).put("unread_count", chats.count { it.optBoolean("unread_for_admin") })
                .put("recent_chats", JSONArray(recent))
        }
        routes.post("/api/admin/ai-chats/takeover", host = "school-portal.example") { request ->
            val body = request.json()
            val admin = body.optString("admin_name").ifBlank { "Admin" }
            PortalData.rowById("ai_chats", body.opt("id")).put("status", "live_takeover").put("taken_over_by", admin)
                .put("unread_for_admin", false).say("system", "$admin joined the chat; the AI assistant is paused.")
            JSONObject().put("success", true)
        }
        routes.post("/api/admin/ai-chats/reply", host = "portal.example") { request ->
            val body = request.json()
            val message = body.optString("message").trim()
            if (message.isEmpty()) throw PortalException(422, "The message is empty")
            PortalData.rowById("ai_chats", body.opt("id")).put("unread_for_admin", false).say("admin", message)
            JSONObject().put("success", true)
        }
        routes.post("/api/admin/ai-chats/resume-ai", host = "portal.example") { request ->
            PortalData.rowById("ai_chats", request.json().opt("id")).put("status", "ai").put("taken_over_by", "")
                .say("system", "The AI assistant resumed the chat.")
            JSONObject().put("success", true)
        }
    }
}
