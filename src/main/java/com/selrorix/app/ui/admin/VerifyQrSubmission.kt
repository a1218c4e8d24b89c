/*
 * Marks a QR fee submission as verified through the admin API, then shows the admin a toast, sends
 * the student a fee receipt notification and reloads the payment data. Both overloads follow that
 * order. The first always sends a fixed remark. The second sends the admin's remark and also
 * clears the acting flag and the selected submission before reloading.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.selrorix.app.notifications.AppNotificationManager
import kotlinx.coroutines.CoroutineScope

suspend fun verifyQrSubmission(
    sub: QrFeeSubmission,
    context: Context,
    notifManager: AppNotificationManager,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    qrSettings: MutableState<PaymentQrSettings?>,
    submissions: MutableState<List<QrFeeSubmission>>
) {
    val res = verifyAdminQrFeeSubmissionApi(sub.id, "verify", "Verified via QR Screenshot")
    // The fallback message is used when res is null.
    val msg = res?.optString("message") ?: "Fee verified & added to student portal!"
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    // The amount text joins the symbol and the integer part, e.g. "$" and 500.0 give "$500".
    notifManager.notifyStudentFeeReceipt(sub.studentName, "${sub.symbol}${sub.amount.toInt()}", sub.month)
    refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions)
}


suspend fun verifyQrSubmission(
    sub: QrFeeSubmission,
    context: Context,
    notifManager: AppNotificationManager,
    remarks: MutableState<String>,
    isActing: MutableState<Boolean>,
    selectedSubmission: MutableState<QrFeeSubmission?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    qrSettings: MutableState<PaymentQrSettings?>,
    submissions: MutableState<List<QrFeeSubmission>>
) {
    // A blank remark, even one made only of spaces, falls back to the default text.
    val resp = verifyAdminQrFeeSubmissionApi(sub.id, "verify", remarks.value.ifBlank { "Verified via QR Screenshot" })
    Toast.makeText(context, resp?.optString("message") ?: "Verified!", Toast.LENGTH_LONG).show()
    notifManager.notifyStudentFeeReceipt(sub.studentName, "${sub.symbol}${sub.amount.toInt()}", sub.month)
    isActing.value = false
    selectedSubmission.value = null
    refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions)
}
