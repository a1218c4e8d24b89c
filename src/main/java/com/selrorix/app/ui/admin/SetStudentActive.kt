/*
 * Marks a student active through the admin status API, shows a short toast, then calls onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

suspend fun setStudentActive(stu: AdminStudentDetail, context: Context, onReload: () -> Unit) {
    toggleAdminStudentStatusApi(stu.id, "active")
    Toast.makeText(context, "Status set to Active", Toast.LENGTH_SHORT).show()
    onReload()
}
