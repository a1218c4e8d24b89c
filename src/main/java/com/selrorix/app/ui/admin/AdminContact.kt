/*
 * Immutable record of one contact message, with its read flag and status text.
 */
package com.selrorix.app.ui.admin

data class AdminContact(
    val id: Long,
    val name: String,
    val email: String,
    val subject: String,
    val message: String,
    val status: String,
    val isUnread: Boolean,
    val createdAt: String
)
