/*
 * Builds a click handler that, only when run, records stu.id in viewingStudentId.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

internal fun AdminStudentSelectAction(stu: AdminStudent, viewingStudentId: MutableState<Long?>) = { -> setViewingStudentId(viewingStudentId,stu.id) }
