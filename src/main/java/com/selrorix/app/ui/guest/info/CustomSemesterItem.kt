/*
 * Groups a list of books under a numbered, named semester.
 */
package com.selrorix.app.ui.guest.info

/**
 * Nothing here checks the semesterNumber range or rejects duplicate books.
 */
data class CustomSemesterItem(
    val semesterNumber: Int,
    val name: String,
    val books: List<CustomBookItem>
)
