/*
 * Rejects one QR fee submission through the admin verify call, shows the response message, clears
 * the acting flag and selection, then reloads the payment list.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun rejectQrSubmission(
    sub: QrFeeSubmission,
    context: Context,
    remarks: MutableState<String>,
    isActing: MutableState<Boolean>,
    selectedSubmission: MutableState<QrFeeSubmission?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    qrSettings: MutableState<PaymentQrSettings?>,
    submissions: MutableState<List<QrFeeSubmission>>
) {
    // Blank remarks are replaced with a default reason, so the reject call never sends blank
    // remarks.
    val resp = verifyAdminQrFeeSubmissionApi(sub.id, "reject", remarks.value.ifBlank { "Invalid payment receipt" })
    // A null response falls back to "Rejected".
    Toast.makeText(context, resp?.optString("message") ?: "Rejected", Toast.LENGTH_SHORT).show()
    isActing.value = false
    selectedSubmission.value = null
    refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions)
}
