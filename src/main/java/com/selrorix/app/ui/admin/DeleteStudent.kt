/*
 * Deletes a student through the admin API by id, then shows a short toast and calls onDeleted.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

suspend fun deleteStudent(stu: AdminStudentDetail, context: Context, onDeleted: () -> Unit) {
    deleteAdminStudentApi(stu.id)
    Toast.makeText(context, "Student deleted", Toast.LENGTH_SHORT).show()
    onDeleted()
}
