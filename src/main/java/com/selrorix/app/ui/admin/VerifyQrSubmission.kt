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
    // A null result falls back to a fixed success message.
    val res = verifyAdminQrFeeSubmissionApi(sub.id, "verify", "Verified via QR Screenshot")
    val msg = res?.optString("message") ?: "Fee verified & added to student portal!"
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    // Amount is shown as symbol followed by amount.toInt(), with no decimal part.
    notifManager.notifyStudentFeeReceipt(sub.studentName, "${sub.symbol}${sub.amount.toInt()}", sub.month)
    // Reloads settings and submissions with the current statusFilter, so the list shows the new
    // status.
    refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions)
}
