/*
 * Suspends a student through the API, confirms it with a toast, then reloads the list under the
 * current filters.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal suspend fun suspendStudentAndRefresh(stu: AdminStudent, context: Context, scope: CoroutineScope, isLoading: MutableState<Boolean>, programFilter: MutableState<String>, searchQuery: MutableState<String>, statusFilter: MutableState<String>, students: MutableState<List<AdminStudent>>) {
        // Awaited first, so the toast and refresh follow only after it returns; if it throws,
        // neither runs.
        toggleAdminStudentStatusApi(stu.id, "suspended")
        Toast.makeText(context, "Suspended ${stu.name}", Toast.LENGTH_SHORT).show()
        adminStudentsDeskRefresh(scope, isLoading, programFilter, searchQuery, statusFilter, students)
    }
