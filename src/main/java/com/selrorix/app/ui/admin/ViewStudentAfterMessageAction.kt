/*
 * Builds a handler that, only when invoked, records stu.id in the non-null viewingStudentId state.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

private fun ViewStudentAfterMessageAction(stu: AdminStudent, viewingStudentId: MutableState<Long>) = { -> setViewingStudentId(viewingStudentId,stu.id) }
