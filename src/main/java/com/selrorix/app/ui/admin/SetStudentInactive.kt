/*
 * Marks a student inactive through the admin status API, shows a short toast, then calls onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

suspend fun setStudentInactive(stu: AdminStudentDetail, context: Context, onReload: () -> Unit) {
    toggleAdminStudentStatusApi(stu.id, "inactive")
    Toast.makeText(context, "Status set to Inactive", Toast.LENGTH_SHORT).show()
    onReload()
}
