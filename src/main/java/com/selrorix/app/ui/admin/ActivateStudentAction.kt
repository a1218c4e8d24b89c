/*
 * Click handler that, when invoked, launches a coroutine in the given scope to set one student's
 * status to "active". It then shows a short toast with the student's name and reloads the desk
 * list through adminStudentsDeskRefresh, using the shared loading, filter, search and list states.
 */
package com.selrorix.app.ui.admin

import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class ActivateStudentAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val stu: AdminStudent,
    private val context: android.content.Context,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val programFilter: androidx.compose.runtime.MutableState<String>,
    private val searchQuery: androidx.compose.runtime.MutableState<String>,
    private val statusFilter: androidx.compose.runtime.MutableState<String>,
    private val students: androidx.compose.runtime.MutableState<List<AdminStudent>>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // The toast and the refresh run after this call, in order, inside the same coroutine.
            toggleAdminStudentStatusApi(stu.id, "active")
            android.widget.Toast.makeText(context, "Activated " + stu.name, android.widget.Toast.LENGTH_SHORT).show()
            // Reload the list so the new status shows up
            adminStudentsDeskRefresh(scope, isLoading, programFilter, searchQuery, statusFilter, students)
        }
    }
}
