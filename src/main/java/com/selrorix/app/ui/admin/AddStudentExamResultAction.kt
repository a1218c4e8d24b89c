/*
 * Sends this student's exam result, built from the form's state holders, to
 * addAdminStudentExamApi, then shows a toast, blanks some fields and calls onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONObject

/** Adds an exam result for the student, then clears the form fields and reloads. */
class AddStudentExamResultAction(
    private val stu: AdminStudentDetail,
    private val context: Context,
    private val onReload: () -> Unit,
    private val title: MutableState<String>,
    private val subject: MutableState<String>,
    private val grade: MutableState<String>,
    private val totalMarks: MutableState<String>,
    private val obtainedMarks: MutableState<String>,
    private val remarks: MutableState<String>,
) {
    suspend operator fun invoke() {
        val body = JSONObject().apply {
            put("title", title.value)
            put("subject", subject.value)
            put("grade", grade.value)
            // A blank or non-numeric total falls back to 100.0, so "abc" sends 100.0.
            put("total_marks", totalMarks.value.toDoubleOrNull() ?: 100.0)
            // obtained_marks is left out of the body when the text doesn't parse as a number.
            obtainedMarks.value.toDoubleOrNull()?.let { put("obtained_marks", it) }
            put("remarks", remarks.value)
        }
        addAdminStudentExamApi(stu.id, body)
        Toast.makeText(context, "Exam result added", Toast.LENGTH_SHORT).show()

        // Grade and total marks are not cleared, so they carry over to the next entry.
        title.value = ""
        subject.value = ""
        obtainedMarks.value = ""
        remarks.value = ""
        onReload()
    }
}
