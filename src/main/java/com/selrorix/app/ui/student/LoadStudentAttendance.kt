/*
 * Passes the fetched attendance summary to attData, setting isAttLoading true before the fetch and
 * false after it.
 */
package com.selrorix.app.ui.student

internal suspend fun loadAttendance(
    studentId: String,
    isAttLoading: (Boolean) -> Unit,
    attData: (AttendanceSummaryData?) -> Unit,
) {
    isAttLoading(true)
    attData(fetchStudentAttendanceApi(studentId = studentId))
    isAttLoading(false)
}
