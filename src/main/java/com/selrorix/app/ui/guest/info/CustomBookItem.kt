/*
 * Pairs a book's title and subject with free-text notes.
 */
package com.selrorix.app.ui.guest.info

data class CustomBookItem(
    val title: String,
    val subject: String,
    val notes: String
)
