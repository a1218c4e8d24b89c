/*
 * Visitor session record of page, platform, location and last activity; all fields have defaults,
 * with platform defaulting to "web".
 */
package com.selrorix.app.ui.admin

data class AdminVisitorAlertItem(
    val id: Long = 0,
    val sessionId: String = "",
    val platform: String = "web",
    val pageUrl: String = "",
    val pageTitle: String = "",
    val country: String = "",
    val city: String = "",
    val lastActiveAt: String = "",
)
