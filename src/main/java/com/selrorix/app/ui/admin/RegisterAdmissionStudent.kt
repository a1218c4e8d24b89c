/*
 * Registers the admission as a student through the API and reports the outcome in a long toast. It
 * then resets the updating flag, passes the admission number to the success callback, clears the
 * selection and calls refreshAdmissions.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun registerAdmissionStudent(
    adm: AdminAdmission,
    context: Context,
    onRegisterStudentSuccess: (String) -> Unit,
    isUpdating: MutableState<Boolean>,
    selectedAdmission: MutableState<AdminAdmission?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    selectedFilter: MutableState<String>,
    searchQuery: MutableState<String>,
    admissions: MutableState<List<AdminAdmission>>
) {
    val res = registerAdminStudentFromAdmissionApi(adm.id)
    // A null response or an empty message falls back to a text built from the admission name.
    val msg = res?.optString("message")?.takeIf { it.isNotEmpty() } ?: "Enrolled ${adm.name} as active registered student!"
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    setIsUpdating(isUpdating, false)
    // The callback runs after isUpdating is reset and before the selection is cleared.
    onRegisterStudentSuccess(adm.admissionNumber)
    setSelectedAdmission(selectedAdmission, null)
    refreshAdmissions(scope, isLoading, selectedFilter, searchQuery, admissions)
}
