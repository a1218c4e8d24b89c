/*
 * Fetches a student's fees and then their QR payment info, splitting each returned pair across two
 * callbacks, all under one loading flag.
 */
package com.selrorix.app.ui.student

internal suspend fun loadFees(
    studentId: String,
    isFeesLoading: (Boolean) -> Unit,
    pendingFeesCount: (Int) -> Unit,
    feeRecords: (List<FeeRecord>) -> Unit,
    qrPaymentInfo: (StudentQrPaymentInfo?) -> Unit,
    qrSubmissions: (List<StudentQrSubmissionItem>) -> Unit,
) {
    isFeesLoading(true)
    val fees = fetchStudentFeesApi(studentId = studentId)
    pendingFeesCount(fees.first)
    feeRecords(fees.second)

    // This runs after the fee callbacks, so fee data is delivered before the QR fetch starts.
    val qr = fetchStudentQrInfoApi(studentId = studentId)
    qrPaymentInfo(qr.first)
    qrSubmissions(qr.second)
    isFeesLoading(false)
}
