/*
 * Immutable value for one material entry, keeping both fileUrl and fileType as plain strings.
 */
package com.selrorix.app.ui.admin

data class AdminStudentMaterialItem(
    val id: Long,
    val title: String,
    val subject: String,
    val fileUrl: String,
    val fileType: String,
    val isShared: Boolean
)
