package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.selrorix.app.notifications.AppNotificationManager

/** The students whose fees are due, each with an in-app reminder, and one for them all. */
@Composable
internal fun AdminDueFeesDialog(onDismiss: () -> Unit) {
    val context = LocalContext.current
    val manager = remember { AppNotificationManager.getInstance(context) }
    val studentsList = remember { mutableStateOf(AdminNotificationDataSource.getDueFeeStudents()) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(Modifier.fillMaxSize()) { AdminDueFeesContent(onDismiss, manager, context, studentsList)() }
    }
}

@Composable
internal fun AdminDueFeesHeader(onDismiss: () -> Unit) {
    Row(Modifier.padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Text("💰 Students with Fees Due", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
        IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, "Close", tint = Color.White) }
    }
}

@Composable
internal fun StudentDueFeeRow(
    student: StudentDueFeeItem,
    manager: AppNotificationManager,
    context: Context,
    studentsList: MutableState<List<StudentDueFeeItem>>,
) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(student.name, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                Text("${student.studentId} • ${student.course}", fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text("${student.dueMonth} • due ${student.dueDate}", fontSize = 11.sp)
                StudentDueLabel(student)
            }
            if (student.isReminderSent) {
                Text("✓ Reminded", color = EmeraldAccent, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            } else {
                Button(
                    onClick = { sendStudentReminder(manager, student, context, studentsList) },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD97706)),
                    contentPadding = androidx.compose.foundation.layout.PaddingValues(0.dp)
                ) { RemindButtonLabel() }
            }
        }
    }
}

/** Students who have not opened a lesson for a while. */
@Composable
internal fun AdminInactiveStudentsDialog(onDismiss: () -> Unit) {
    val students = remember { AdminNotificationDataSource.getInactiveStudents() }
    AdminListDialog("💤 Inactive Students (${students.size})", onDismiss) {
        items(students, key = { it.studentId }) { s ->
            AdminListRow(s.name, "${s.studentId} • ${s.course}", "Inactive ${s.daysInactive} days • last seen ${s.lastActiveDate} • ${s.lastCompletedLesson}")
        }
    }
}

/** The visitor sessions the live-alerts feed reports as active. */
@Composable
internal fun AdminActiveStudentsDialog(visitors: List<AdminVisitorAlertItem>, onDismiss: () -> Unit) {
    AdminListDialog("🟢 Active Visitors (${visitors.size})", onDismiss) {
        if (visitors.isEmpty()) item { Text("No one is on the site or app right now.") }
        items(visitors, key = { it.sessionId.ifBlank { it.id.toString() } }) { v ->
            AdminListRow(v.pageTitle.ifBlank { v.pageUrl }, listOf(v.city, v.country).filter { it.isNotBlank() }.joinToString(", "), "${v.platform} • ${v.lastActiveAt}")
        }
    }
}

@Composable
private fun AdminListDialog(title: String, onDismiss: () -> Unit, content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { LazyColumn(Modifier.heightIn(max = 420.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content) },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } }
    )
}

@Composable
private fun AdminListRow(title: String, line: String, detail: String) {
    Column {
        Text(title, fontWeight = FontWeight.Bold, fontSize = 14.sp)
        if (line.isNotBlank()) Text(line, fontSize = 12.sp)
        Text(detail, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
