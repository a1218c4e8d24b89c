/*
 * Id and name pair; as a data class, equality compares both fields.
 */
package com.selrorix.app.ui.admin

data class AdminCourseOption(
    val id: Long,
    val name: String
)
