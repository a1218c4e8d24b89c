/*
 * Fetches a student's QR payment details and submissions, then publishes both into Compose state.
 */
package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableState

internal class LoadStudentQrInfo(
    private val studentId: String,
    private val qrPaymentInfo: MutableState<StudentQrPaymentInfo?>,
    private val qrSubmissions: MutableState<List<StudentQrSubmissionItem>>
) {
    suspend fun run() {
        // If the fetch throws, neither state is touched and the old values stay shown.
        val (info, submissions) = fetchStudentQrInfoApi(studentId)
        qrPaymentInfo.value = info
        qrSubmissions.value = submissions
    }
}
