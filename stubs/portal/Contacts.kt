// Stand-in for the academy's web backend, used by the tests and the start command: the contact
// form of the app posts to school-portal.example/api/contacts; each message is kept, numbered and
// unread, in the in-memory list "contacts" (seeded from seed-contacts.json) that the admin
// contacts desk lists from /api/admin/contacts.
package stubs.portal

import java.time.Instant
import org.json.JSONObject

object ContactsArea : PortalArea {
    override fun register(routes: PortalRoutes) {
        routes.post("/api/contacts", host = "school-portal.example") { request ->
            val body = request.json()
            val missing = listOf("name", "email", "subject", "message").filter { body.optString(it).isBlank() }
            if (missing.isNotEmpty()) throw PortalException(422, "Missing ${missing.joinToString()}")
            if ("@" !in body.getString("email")) throw PortalException(422, "Invalid email")
            val contacts = PortalData.list("contacts")
            val id = (0 until contacts.length()).maxOfOrNull { contacts.getJSONObject(it).getLong("id") }?.plus(1) ?: 1
            contacts.put(
                JSONObject().put("id", id)
                    .put("name", body.getString("name")).put("email", body.getString("email"))
                    .put("phone", body.optString("phone")).put("subject", body.getString("subject"))
                    .put("message", body.getString("message")).put("status", "unread")
                    .put("read_at", JSONObject.NULL).put("created_at", Instant.now().toString())
            )
            JSONObject().put("success", true).put("id", id).put("message", "Your message has been received.")
        }
        routes.get("/api/admin/contacts", host = "school-portal.example") {
            JSONObject().put("success", true).put("contacts", PortalData.list("contacts"))
        }
    }
}
