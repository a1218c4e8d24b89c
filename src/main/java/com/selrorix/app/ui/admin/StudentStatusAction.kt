/*
 * Click handler that, when invoked, launches a coroutine in the given scope. The coroutine runs a
 * StudentStatusBlock built from the student, the context, the scope and the shared loading,
 * filter, search and list states. invoke returns at once, and all of the work happens in the
 * launched block.
 */
package com.selrorix.app.ui.admin

import kotlinx.coroutines.launch

@Suppress("FunctionName")
internal class StudentStatusAction(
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
        scope.launch(block = StudentStatusBlock(stu, context, scope, isLoading, programFilter, searchQuery, statusFilter, students))
    }
}
