package com.selrorix.app

import org.junit.rules.ExternalResource
import stubs.portal.PortalServer

/**
 * Starts the portal stand-in (once per JVM) and gives each test its seeded data; ordered before
 * the compose rule, so the app's first requests already reach it.
 */
class PortalRule : ExternalResource() {
    override fun before() = PortalServer.reset()
}
