// Stand-in for ipapi.co, used by the tests and the start command: answers the caller's location
// with the one held in the seed data.
package stubs.portal

object LocationArea : PortalArea {
    override fun register(routes: PortalRoutes) {
        // Always answers the one location held in the seed data, whatever address the request
        // comes from, unlike ipapi.co, which looks up the caller's IP address.
        routes.get("/json", host = "ipapi.co") { PortalData.root.getJSONObject("location") }
    }
}
