// Stand-in for the academy's web backend, used by the tests and the start command: the contact
// form of the app posts to school-portal.example/api/contacts; each message is kept, numbered and
// unread, in the in-memory list "contacts" (seeded from seed-contacts.json) that the admin
// contacts desk lists from /api/admin/contacts, replies to (which marks it read), marks read and deletes.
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
        routes.post("/api/admin/contacts/reply", host = "school-portal.example") { request ->
            val reply = request.json().optString("reply").trim()
            if (reply.isEmpty()) throw PortalException(422, "The reply is empty")
            PortalData.rowById("contacts", request.json().opt("id")).put("reply", reply).put("status", "replied")
                .put("read_at", Instant.now().toString())
            JSONObject().put("success", true).put("message", "Reply sent")
        }
        routes.post("/api/admin/contacts/mark-read", host = "school-portal.example") { request ->
            PortalData.rowById("contacts", request.json().opt("id")).put("status", "read").put("read_at", Instant.now().toString())
            JSONObject().put("success", true)
        }
        routes.post("/api/admin/contacts/delete", host = "school-portal.example") { request ->
            PortalData.removeById("contacts", request.json().opt("id"))
            JSONObject().put("success", true)
        }
    }
}

/** The row of the list [name] whose "id" is [id] (a number or its text); 404 when there is none. */
fun PortalData.rowById(name: String, id: Any?): JSONObject = list(name).let { rows ->
    (0 until rows.length()).map { rows.getJSONObject(it) }.firstOrNull { it.opt("id")?.toString() == id?.toString() }
} ?: throw PortalException(404, "No entry $id in $name")

fun PortalData.removeById(name: String, id: Any?) = list(name).remove(list(name).let { rows ->
    (0 until rows.length()).firstOrNull { rows.getJSONObject(it).opt("id")?.toString() == id?.toString() }
} ?: throw PortalException(404, "No entry $id in $name"))
