/*
 * Like AdminContact but with phone and without status; every field has a default, so
 * AdminContactAlertItem() builds an empty item.
 */
package com.selrorix.app.ui.admin

data class AdminContactAlertItem(
    val id: Long = 0,
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val subject: String = "",
    val message: String = "",
    val isUnread: Boolean = false,
    val createdAt: String = ""
)
