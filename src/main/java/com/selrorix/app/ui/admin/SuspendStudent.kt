/*
 * Sets a student's status to suspended through the same status API, shows a toast, then calls
 * onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

suspend fun suspendStudent(stu: AdminStudentDetail, context: Context, onReload: () -> Unit) {
    toggleAdminStudentStatusApi(stu.id, "suspended")
    Toast.makeText(context, "Student Suspended", Toast.LENGTH_SHORT).show()
    onReload()
}
