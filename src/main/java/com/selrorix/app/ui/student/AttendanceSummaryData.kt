/*
 * Collects attendance counts, a percent and banner text with the records, and nothing derives
 * percent from the counts.
 */
package com.selrorix.app.ui.student

data class AttendanceSummaryData(
    val percent: Int = 92, val totalDays: Int = 24,
    val presentDays: Int = 20, val leaveDays: Int = 2,
    val absentDays: Int = 2, val statusBanner: String = "Good attendance — keep it up!",
    val records: List<AttendanceRecord> = emptyList()
)
