/*
 * One chat message, where isStudent tells whether the student sent it.
 */
package com.selrorix.app.ui.student

data class ChatMessageItem(val id: Long, val sender: String, val message: String, val createdAt: String, val isStudent: Boolean)
