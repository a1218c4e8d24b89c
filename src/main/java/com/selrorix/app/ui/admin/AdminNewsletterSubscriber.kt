/*
 * Holds one newsletter subscriber record; createdAt is a plain string, not parsed.
 */
package com.selrorix.app.ui.admin

data class AdminNewsletterSubscriber(
    val id: Long,
    val email: String,
    val country: String,
    val createdAt: String
)
