package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableState

/**
 * Sets the loading flag around the fetch, then stores the attendance summary.
 */
internal suspend fun loadStudentAttendance(
    studentId: String,
    isAttLoading: MutableState<Boolean>,
    attData: MutableState<AttendanceSummaryData?>,
) {
    isAttLoading.value = true
    attData.value = fetchStudentAttendanceApi(studentId = studentId)
    isAttLoading.value = false
}
