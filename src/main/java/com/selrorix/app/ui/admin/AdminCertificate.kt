/*
 * Holds one certificate record, tying a student to its number, program, grade, status and issue
 * date.
 */
package com.selrorix.app.ui.admin

data class AdminCertificate(
    val id: Long,
    val studentId: Long,
    val studentName: String,
    val certificateNumber: String,
    val programName: String,
    val grade: String,
    val status: String,
    val issuedDate: String
)
