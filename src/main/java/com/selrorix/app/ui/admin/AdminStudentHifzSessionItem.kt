/*
 * Immutable value holding one hifz session's fields, with equality and copy generated from all
 * twelve properties.
 */
package com.selrorix.app.ui.admin

data class AdminStudentHifzSessionItem(
    val id: Long,
    val sessionDate: String,
    val attendanceStatus: String,
    val sabaqPortion: String,
    val sabqiPortion: String,
    val manzilPortion: String,
    val newMemorizationScore: Int?,
    val revisionScore: Int?,
    val tajweedScore: Int?,
    val fluencyScore: Int?,
    val mistakeCount: Int,
    val remarks: String
)
