/*
 * Marks one student as reminded in the shared list state, sends that student's fee-due
 * notification and shows a toast naming them.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.selrorix.app.notifications.AppNotificationManager

/**
 * Matches entries by studentId rather than by object identity, so a stale copy of the student
 * still flags the right row.
 */
internal fun sendStudentReminder(
    manager: AppNotificationManager,
    student: com.selrorix.app.ui.admin.StudentDueFeeItem,
    context: Context,
    studentsList: MutableState<List<com.selrorix.app.ui.admin.StudentDueFeeItem>>
) {
    // Flag student as reminded
    studentsList.value = studentsList.value.map {
        // Every entry sharing that studentId is flagged, and all other entries are kept as the
        // same objects.
        if (it.studentId == student.studentId) it.copy(isReminderSent = true) else it
    }
    
    // Dispatch fee-due notification for this student
    manager.notifyFeeDue(
        student.studentId,
        student.dueMonth,
        student.amount
    )
    
    // Feedback Toast
    Toast.makeText(context, "In-app reminder sent to ${student.name}", Toast.LENGTH_SHORT).show()
}
