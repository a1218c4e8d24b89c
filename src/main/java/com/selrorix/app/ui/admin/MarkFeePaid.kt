/*
 * Marks a fee paid through the API, then reloads through onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

internal suspend fun markFeePaid(fee: AdminStudentFeeItem, context: Context, onReload: () -> Unit) {
    val response = markAdminStudentFeePaidApi(fee.id)
    // Falls back to Marked paid when the response is null or lacks a message key.
    Toast.makeText(context, response?.optString("message", "Marked paid") ?: "Marked paid", Toast.LENGTH_SHORT).show()
    onReload()
}
