/*
 * Approves one admission by sending status approved for its id and showing a short toast. It then
 * clears the updating flag and the selection, and passes the scope, loading flag, filter, query
 * and list to refreshAdmissions.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun approveAdmission(
    adm: AdminAdmission,
    context: Context,
    isUpdating: MutableState<Boolean>,
    selectedAdmission: MutableState<AdminAdmission?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    selectedFilter: MutableState<String>,
    searchQuery: MutableState<String>,
    admissions: MutableState<List<AdminAdmission>>
) {
    // If this call throws, the toast and every state step below are skipped.
    updateAdminAdmissionStatusApi(adm.id, "approved")
    Toast.makeText(context, "Admission Approved!", Toast.LENGTH_SHORT).show()
    setIsUpdating(isUpdating, false)
    setSelectedAdmission(selectedAdmission, null)
    refreshAdmissions(scope, isLoading, selectedFilter, searchQuery, admissions)
}
