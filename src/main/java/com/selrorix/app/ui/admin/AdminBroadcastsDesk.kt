/*
 * Builds the broadcasts screen: a list of sent broadcasts, a dialog to compose a new one, and a
 * dialog listing one broadcast's recipients. AdminBroadcastsDesk keeps the form fields and both
 * dialog flags in remembered states and hands them to the item, field and action composables.
 * refreshBroadcasts is the one reload path, used on first show and after every delete. Setting
 * showCreateDialog or selected opens its dialog, and clearing it closes the dialog. The small read
 * and write helpers at the end expose single state values.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** BROADCASTS desk: class links and notices sent to the students, with who read and joined them. */
@Composable
fun AdminBroadcastsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Replaced as a whole by each refresh. The list below indexes into a snapshot of it.
    val broadcasts = remember { mutableStateOf<List<AdminBroadcastItem>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val showCreateDialog = remember { mutableStateOf(false) }
    val isSending = remember { mutableStateOf(false) }
    // Non-null while the recipients dialog is open. BroadcastAttendanceClick sets it, and closing
    // the dialog clears it.
    val selected = remember { mutableStateOf<AdminBroadcastItem?>(null) }
    // The form states live at desk level, so closing the dialog keeps whatever was typed for the
    // next time it opens.
    val title = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    val meetingUrl = remember { mutableStateOf("") }
    // Defaults for the form's platform and target-program choices.
    val platform = remember { mutableStateOf("Zoom") }
    val targetProgram = remember { mutableStateOf("all") }
    val scheduledTime = remember { mutableStateOf("") }
    // Keyed on Unit, so the list loads once when the desk first composes.
    LaunchedEffect(Unit) { refreshBroadcasts(scope, isLoading, broadcasts) }

    LazyColumn(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { with(SendBroadcastHeading) { Content() } }
        item {
            // Only raises the dialog flag. The form itself is composed further down, outside the
            // list.
            Button(
                onClick = { writeShowCreateDialog(showCreateDialog, true) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = BrandGreen),
                content = BroadcastButtonContent
            )
        }
        if (isLoading.value) item { CircularProgressIndicator(color = BrandGreen) }
        val list = broadcasts.value
        // Uses the size of the snapshot taken above, so the count and the index lookups agree
        // within one composition.
        items(list.size) { index ->
            BroadcastListItemContent(list, selected, scope, isLoading, broadcasts).invoke(this, index)
        }
    }

    // The dialog is composed only while the flag is true. Dismissing it writes false through the
    // same helper the button uses.
    if (showCreateDialog.value) {
        // Turning off the platform default width lets the card span the screen, less its padding.
        Dialog(onDismissRequest = { writeShowCreateDialog(showCreateDialog, false) }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Card(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(18.dp)) {
                // The form sits in a LazyColumn so it can scroll inside the dialog on short
                // screens.
                LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    item { with(TitleField(title)) { invoke() } }
                    item { AdminBroadcastsDeskMessageField(message) }
                    item { with(MeetingUrlField(meetingUrl)) { invoke() } }
                    item { with(PlatformChipRow(platform)) { invoke() } }
                    item { with(ProgramChipRow(targetProgram)) { invoke() } }
                    item { with(ScheduledTimeField(scheduledTime)) { invoke() } }
                    item {
                        // The actions receive every form field together with isLoading and
                        // broadcasts, and share the list's scope and states.
                        AdminBroadcastsDeskActions(
                            showCreateDialog, scope, isSending, context, title, message, meetingUrl,
                            platform, targetProgram, scheduledTime, isLoading, broadcasts
                        )
                    }
                }
            }
        }
    }

    // The recipients dialog is shown only while selected holds a broadcast, and bc is that
    // broadcast.
    selected.value?.let { bc ->
        Dialog(onDismissRequest = { selected.value = null }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Card(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(18.dp)) {
                // Joined students come first, followed by those who have not joined. Each one gets
                // a row by index.
                val recipients = bc.joinedStudents + bc.notJoinedStudents
                LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    item { Text("${bc.title} — Recipients", fontSize = 17.sp, fontWeight = FontWeight.Bold) }
                    items(recipients.size) { index -> BroadcastRecipientsItemContent(recipients, bc, context).invoke(this, index) }
                    // Closing clears selected, which removes the dialog on the next composition.
                    item { TextButton(onClick = { selected.value = null }) { CloseLabel.invoke(this) } }
                }
            }
        }
    }
}

/** Reloads the broadcast list. */
fun refreshBroadcasts(scope: CoroutineScope, isLoading: MutableState<Boolean>, broadcasts: MutableState<List<AdminBroadcastItem>>) {
    // Sets the loading flag around the fetch. The list is swapped in a single write.
    scope.launch {
        isLoading.value = true
        broadcasts.value = fetchAdminBroadcastsApi()
        isLoading.value = false
    }
}

/** Opens the read and join view of [bc]. */
fun BroadcastAttendanceClick(bc: AdminBroadcastItem, selected: MutableState<AdminBroadcastItem?>): () -> Unit = { selected.value = bc }

/** One broadcast: platform, title, message, link, counts, join progress and delete. */
@Composable
fun BroadcastCardContent(
    bc: AdminBroadcastItem,
    progress: Float,
    selected: MutableState<AdminBroadcastItem?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    broadcasts: MutableState<List<AdminBroadcastItem>>
) {
    // Context comes from the composition and is used for the toast after a delete.
    val context = LocalContext.current
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The target program is uppercased for display only. The stored value keeps its case.
            Text("${bc.meetingPlatform} • ${bc.targetProgram.uppercase()}", color = BrandGreen, fontSize = 11.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            // Delete runs as soon as the icon is tapped, with no confirmation step.
            IconButton(onClick = { deleteBroadcast(context, bc, scope, isLoading, broadcasts) }) { DeleteIcon() }
        }
        Text(bc.title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        if (bc.message.isNotBlank()) Text(bc.message, fontSize = 12.sp)
        // The meeting link is shown as coloured text only.
        if (bc.meetingUrl.isNotBlank()) Text(bc.meetingUrl, color = RoyalBlue, fontSize = 11.sp)
        if (bc.scheduledTime.isNotBlank()) Text("🕒 ${bc.scheduledTime}", fontSize = 11.sp)
        Text(
            "👥 ${bc.totalRecipients} sent • ✅ ${bc.joinedCount} joined • ❌ ${bc.notJoinedCount} not joined • 👁 ${bc.readCount} read",
            fontSize = 11.sp, fontWeight = FontWeight.Bold
        )
        // The fill comes from the progress value the caller passes in. This card does not compute
        // it.
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth(), color = EmeraldAccent)
    }
}

/**
 * Deletes on the server, reports the outcome in a toast, then reloads the list.
 */
private fun deleteBroadcast(
    context: Context,
    bc: AdminBroadcastItem,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    broadcasts: MutableState<List<AdminBroadcastItem>>
) {
    scope.launch {
        val deleted = deleteAdminBroadcastApi(bc.id)
        // The toast reports the outcome, but the reload below runs in either case.
        android.widget.Toast.makeText(context, if (deleted) "Broadcast deleted" else "Could not delete the broadcast", android.widget.Toast.LENGTH_SHORT).show()
        // Refreshing even after a failed delete makes the list match the server's current state.
        refreshBroadcasts(scope, isLoading, broadcasts)
    }
}

/** One recipient: name, course, read and join state. */
@Composable
fun BroadcastRecipientContent(recipient: AdminBroadcastRecipient, bc: AdminBroadcastItem, context: Context) {
    // One recipient row. The course line is left out when the course is blank.
    Column(Modifier.fillMaxWidth().padding(10.dp)) {
        Text("${recipient.studentName} (${recipient.admissionNumber})", fontSize = 13.sp, fontWeight = FontWeight.Bold)
        if (recipient.courseName.isNotBlank()) Text(recipient.courseName, fontSize = 11.sp, color = Color.Gray)
        // For example, a recipient who joined and read shows "✅ Joined <time> • 👁 Read <time>",
        // and one who did neither shows "❌ Not joined • Unread".
        Text(
            (if (recipient.hasJoined) "✅ Joined ${recipient.joinedAt}" else "❌ Not joined") +
                (if (recipient.isRead) " • 👁 Read ${recipient.readAt}" else " • Unread"),
            fontSize = 11.sp
        )
    }
}

/**
 * Plain accessors that read or write a single state value. They hold no logic of their own.
 */
internal fun readTitle(title: MutableState<String>) = title.value
internal fun readMessage(message: MutableState<String>) = message.value
internal fun readMeetingUrl(meetingUrl: MutableState<String>) = meetingUrl.value
internal fun readPlatform(platform: MutableState<String>) = platform.value
internal fun readTargetProgram(targetProgram: MutableState<String>) = targetProgram.value
internal fun readScheduledTime(scheduledTime: MutableState<String>) = scheduledTime.value
internal fun readIsSending(isSending: MutableState<Boolean>) = isSending.value
internal fun writeIsSending(isSending: MutableState<Boolean>, value: Boolean) { isSending.value = value }
internal fun writeMessage(message: MutableState<String>, value: String) { message.value = value }
internal fun writeShowCreateDialog(showCreateDialog: MutableState<Boolean>, value: Boolean) { showCreateDialog.value = value }
