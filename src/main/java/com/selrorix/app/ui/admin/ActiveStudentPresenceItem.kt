/*
 * Holds one student's presence entry as five immutable text fields.
 */
package com.selrorix.app.ui.admin

data class ActiveStudentPresenceItem(
    val studentId: String,
    val name: String,
    val course: String,
    val status: String,
    val recentAction: String
)
