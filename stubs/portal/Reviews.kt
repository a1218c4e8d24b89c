// Stand-in for the academy's web backend (portal.example), used by the tests and the start command:
// the review register that the admin reviews desk lists, approves, rejects and features. Its rows are
// the in-memory list "reviews" (seed-reviews.json) and the reviews that guests write to the Firestore
// stand-in's "reviews" collection, each numbered and added when the register is next listed.
package stubs.portal

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import org.json.JSONObject

object ReviewsArea : PortalArea {
    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/reviews", host = "portal.example") {
            val reviews = PortalData.list("reviews")
            val known = (0 until reviews.length()).map { reviews.getJSONObject(it).optString("document_id") }.toSet()
            FirebaseFirestore.getInstance("default").read("reviews").filterKeys { it !in known }.forEach { (documentId, review) ->
                val id = (0 until reviews.length()).maxOfOrNull { reviews.getJSONObject(it).getLong("id") }?.plus(1) ?: 1
                val createdAt = (review["created_at"] as? Timestamp)?.toDate()?.toInstant()?.toString().orEmpty()
                reviews.put(
                    JSONObject(review - "created_at").put("id", id).put("document_id", documentId)
                        .put("is_featured", false).put("created_at", createdAt)
                )
            }
            JSONObject().put("success", true).put("reviews", reviews)
        }
        routes.post("/api/admin/reviews/update-status", host = "portal.example") { request ->
            val body = request.json()
            val status = body.getString("status")
            if (status !in listOf("pending", "approved", "rejected")) throw PortalException(422, "Unknown status $status")
            PortalData.rowById("reviews", body.opt("id")).put("status", status).put("is_featured", body.optBoolean("is_featured"))
            JSONObject().put("success", true)
        }
    }
}
