/*
 * Moves one admission to under_review status by its id and shows a short toast. It then resets the
 * updating flag and the selection, and calls refreshAdmissions with the same states.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun markAdmissionUnderReview(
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
    // Apart from this status value and the toast text, the steps match approveAdmission.
    updateAdminAdmissionStatusApi(adm.id, "under_review")
    Toast.makeText(context, "Marked Under Review", Toast.LENGTH_SHORT).show()
    setIsUpdating(isUpdating, false)
    setSelectedAdmission(selectedAdmission, null)
    refreshAdmissions(scope, isLoading, selectedFilter, searchQuery, admissions)
}
