/*
 * Holds one Hifz report entry for admin views; its generatedAt time is kept as a plain string.
 */
package com.selrorix.app.ui.admin

data class AdminStudentHifzReportItem(
    val id: Long,
    val reportType: String,
    val sourcePeriod: String,
    val reportText: String,
    val generatedAt: String
)
