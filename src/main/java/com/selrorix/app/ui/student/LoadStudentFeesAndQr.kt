package com.selrorix.app.ui.student

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal suspend fun loadStudentFeesAndQr(
    studentId: String,
    isFeesLoading: MutableState<Boolean>,
    pendingFeesCount: MutableIntState,
    feeRecords: MutableState<List<FeeRecord>>,
    qrPaymentInfo: MutableState<StudentQrPaymentInfo?>,
    qrSubmissions: MutableState<List<StudentQrSubmissionItem>>,
) {
    // One flag covers both requests. It clears only after the fee fetch and then the QR fetch have
    // both finished, one after the other.
    isFeesLoading.value = true
    val fees = fetchStudentFeesApi(studentId = studentId)
    // The fee result pairs the pending count (first) with the fee records (second).
    pendingFeesCount.intValue = fees.first
    feeRecords.value = fees.second

    val qr = fetchStudentQrInfoApi(studentId = studentId)
    // The QR result pairs the payment info (first) with the submissions (second).
    qrPaymentInfo.value = qr.first
    qrSubmissions.value = qr.second
    isFeesLoading.value = false
}
