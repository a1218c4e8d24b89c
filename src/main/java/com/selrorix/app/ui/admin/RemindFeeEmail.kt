/*
 * Requests a reminder for one fee and toasts the response message, or Email sent; nothing reloads
 * afterward.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

internal suspend fun remindFeeEmail(fee: AdminStudentFeeItem, context: Context) {
    val response = remindAdminStudentFeeApi(fee.id)
    Toast.makeText(context, response?.optString("message", "Email sent") ?: "Email sent", Toast.LENGTH_SHORT).show()
}
