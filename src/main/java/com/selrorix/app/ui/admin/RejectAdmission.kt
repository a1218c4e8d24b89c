/*
 * Rejects one admission by its id with a fixed rejection reason and shows a short toast. It then
 * resets the updating flag and the selection and calls refreshAdmissions.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun rejectAdmission(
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
    // The reason sent is the same text for every admission, whatever its data.
    updateAdminAdmissionStatusApi(
        admissionId = adm.id,
        status = "rejected",
        rejectionReason = "Criteria not fulfilled"
    )
    Toast.makeText(context, "Admission Rejected", Toast.LENGTH_SHORT).show()
    setIsUpdating(isUpdating, false)
    setSelectedAdmission(selectedAdmission, null)
    refreshAdmissions(scope, isLoading, selectedFilter, searchQuery, admissions)
}
