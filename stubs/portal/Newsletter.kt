// Stand-in for the academy's web backend (portal.example), used by the tests and the start command:
// the newsletter's subscribers (the in-memory list "newsletter_subscribers", seeded from
// seed-newsletter.json) with their totals, in India and abroad, as the admin newsletter desk reads them.
package stubs.portal

import org.json.JSONObject

object NewsletterArea : PortalArea {
    override fun register(routes: PortalRoutes) {
        routes.get("/api/admin/newsletter", host = "portal.example") {
            val subscribers = PortalData.list("newsletter_subscribers")
            val india = (0 until subscribers.length()).count { subscribers.getJSONObject(it).optString("country") == "India" }
            JSONObject().put("success", true).put("subscribers", subscribers).put(
                "totals", JSONObject().put("total", subscribers.length()).put("india", india).put("intl", subscribers.length() - india)
            )
        }
    }
}
