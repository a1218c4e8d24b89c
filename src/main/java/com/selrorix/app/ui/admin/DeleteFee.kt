/*
 * Deletes a fee by id, shows a confirmation toast, then runs the caller's onReload callback.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

internal suspend fun deleteFee(fee: AdminStudentFeeItem, context: Context, onReload: () -> Unit) {
    deleteAdminStudentFeeApi(fee.id)
    Toast.makeText(context, "Fee deleted", Toast.LENGTH_SHORT).show()
    onReload()
}
