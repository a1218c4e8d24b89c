/*
 * Builds a JSON fee record from the form's mutable states, sends it for the student's id, toasts
 * the reply message, then calls onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONObject

internal suspend fun submitStudentFee(
    stu: AdminStudentDetail,
    context: Context,
    onReload: () -> Unit,
    feeMonth: MutableState<String>,
    feeAmount: MutableState<String>,
    feeStatus: MutableState<String>,
    feeMethod: MutableState<String>,
    feeRef: MutableState<String>,
    feeNotes: MutableState<String>
) {
    val payload = JSONObject().apply {
        put("month", feeMonth.value)
        // A blank or non-numeric amount falls back to the monthly fee, so typing 12a sends
        // stu.monthlyFee instead.
        put("amount", feeAmount.value.toDoubleOrNull() ?: stu.monthlyFee)
        put("status", feeStatus.value)
        put("payment_method", feeMethod.value)
        put("transaction_ref", feeRef.value)
        put("notes", feeNotes.value)
    }
    val response = addAdminStudentFeeApi(stu.id, payload)
    Toast.makeText(context, response?.optString("message", "Fee added") ?: "Fee added", Toast.LENGTH_SHORT).show()
    onReload()
}
