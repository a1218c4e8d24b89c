/*
 * Shows the admin's video playlists as expandable cards and drives every change to them through
 * dialogs and delete actions. All state lives in remembered holders in AdminPlaylistsDesk and is
 * passed as MutableState into the helpers, which write it directly, and changes end in
 * refreshAdminPlaylists, which reloads the whole payload. Opening a card sets selectedPlaylist,
 * which reveals that playlist's lecture and assignment rows and is the target of the lecture and
 * assignment dialogs. At most one dialog shows at a time, chosen by the first flag that is set.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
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

/** PLAYLISTS desk: video playlists, their lectures and who they are assigned to. */
@Composable
fun AdminPlaylistsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Null until the first load finishes, so the list then shows no cards, only the spinner.
    val payload = remember { mutableStateOf<AdminPlaylistsPayload?>(null) }
    val isLoading = remember { mutableStateOf(true) }
    // Holds the open playlist. Cards compare against it by id rather than by object, so a card
    // stays open after a reload replaces the instance.
    val selectedPlaylist = remember { mutableStateOf<AdminPlaylist?>(null) }
    val showCreateDialog = remember { mutableStateOf(false) }
    val showAddLectureDialog = remember { mutableStateOf(false) }
    val showAddAssignmentDialog = remember { mutableStateOf(false) }
    // Form fields for the three dialogs live here rather than inside the dialogs, so their text
    // outlives each dialog's composition.
    val newPlTitle = remember { mutableStateOf("") }
    val newPlCategory = remember { mutableStateOf("") }
    val newPlDesc = remember { mutableStateOf("") }
    val newLecTitle = remember { mutableStateOf("") }
    val newLecUrl = remember { mutableStateOf("") }
    val newLecDuration = remember { mutableStateOf("") }
    val newLecNotes = remember { mutableStateOf("") }
    // The assignment target kind, starting at "all_students". The course and student ids below
    // stay null until one is picked in the assignment dialog.
    val assignType = remember { mutableStateOf("all_students") }
    val selectedCourseId = remember { mutableStateOf<Long?>(null) }
    val selectedStudentId = remember { mutableStateOf<Long?>(null) }
    // Keyed on Unit, so the first load runs once each time the desk is entered.
    // refreshAdminPlaylists launches on scope and returns at once, so the effect itself finishes
    // immediately.
    LaunchedEffect(Unit) { refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist) }

    LazyColumn(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("🎬 Video Playlists", fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Button(onClick = { showCreateDialog.value = true }, colors = ButtonDefaults.buttonColors(containerColor = BrandGreen), content = NewPlaylistButtonContent)
            }
        }
        if (isLoading.value) item { CircularProgressIndicator(color = BrandGreen) }
        // A plain loop inside the lazy builder adds one card item per playlist. Only for the open
        // playlist, it also adds the action row, lecture rows and assignment rows directly after
        // the card.
        for (playlist in payload.value?.playlists.orEmpty()) {
            val open = selectedPlaylist.value?.id == playlist.id
            // The key keeps each card's identity across reloads. The lecture and assignment rows
            // have no keys and are placed by index.
            item(key = "playlist-${playlist.id}") {
                // Tapping the open card sets selectedPlaylist to null, closing it. Tapping another
                // card switches to that one, so only one is open at a time. The border alpha is
                // 0.8 when open and 0.25 otherwise.
                Card(
                    Modifier.fillMaxWidth().clickable { selectedPlaylist.value = if (open) null else playlist },
                    shape = RoundedCornerShape(16.dp),
                    border = BorderStroke(1.dp, BrandGreen.copy(alpha = if (open) 0.8f else 0.25f)),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(playlist.title, fontSize = 15.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                            IconButton(onClick = DeleteAdminPlaylistAction(scope, playlist, context, isLoading, payload, selectedPlaylist)) { DeleteIcon() }
                        }
                        // The lecture count comes from totalLectures as sent, while the assignment
                        // count is the size of the list actually held.
                        Text("${playlist.category} • ${playlist.totalLectures} lectures • ${playlist.assignments.size} assignments", fontSize = 11.sp, color = BrandGreen)
                        if (playlist.description.isNotBlank()) Text(playlist.description, fontSize = 12.sp)
                    }
                }
            }
            if (open) {
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = { showAddLectureDialog.value = true }) { Text("+ Lecture") }
                        OutlinedButton(onClick = { writeShowAddAssignmentDialog(showAddAssignmentDialog, true) }) { Text("Assign") }
                    }
                }
                // Each lecture row gets the whole list and its index, plus the state holders that
                // its actions write.
                items(playlist.lectures.size) { index ->
                    LectureItemContent(playlist.lectures, index, scope, playlist, context, isLoading, payload, selectedPlaylist)
                }
                items(playlist.assignments.size, itemContent = AdminPlaylistItemContent(playlist.assignments, scope, playlist, context, isLoading, payload, selectedPlaylist))
            }
        }
    }

    // The first true branch wins, so the create dialog takes priority. The lecture and assignment
    // dialogs also need an open playlist, so closing the playlist hides them even if their flag is
    // still set.
    val dialog: (@Composable () -> Unit)? = when {
        showCreateDialog.value -> {
            { CreatePlaylistDialogContent(newPlTitle, newPlCategory, newPlDesc, showCreateDialog, scope, context, isLoading, payload, selectedPlaylist)() }
        }
        showAddLectureDialog.value && selectedPlaylist.value != null -> {
            { AdminPlaylistsDeskColumnContent(selectedPlaylist, newLecTitle, newLecUrl, newLecDuration, newLecNotes, showAddLectureDialog, scope, context, isLoading, payload) }
        }
        showAddAssignmentDialog.value && selectedPlaylist.value != null -> {
            { AdminPlaylistsDeskContent(selectedPlaylist, assignType, payload, selectedCourseId, selectedStudentId, showAddAssignmentDialog, scope, context, isLoading) }
        }
        else -> null
    }
    // Dismissing clears all three flags, whichever dialog was showing. With the platform default
    // width turned off, the card spans the screen less 16dp padding.
    dialog?.let { content ->
        Dialog(
            onDismissRequest = { showCreateDialog.value = false; showAddLectureDialog.value = false; showAddAssignmentDialog.value = false },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) { Card(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(18.dp)) { content() } }
    }
}

/** Reloads the playlists, courses and students, keeping the open playlist open with its new content. */
fun refreshAdminPlaylists(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>
) {
    // Runs on the caller's scope and returns at once, so callers see the new data only through the
    // state holders.
    scope.launch {
        isLoading.value = true
        val fresh = fetchAdminPlaylistsFullApi()
        payload.value = fresh
        // Re-finds the open playlist by id in the fresh data. If it is still there, the open card
        // shows its new lectures. If it was deleted, the lookup gives null and the card closes. If
        // none was open, it stays null.
        selectedPlaylist.value = selectedPlaylist.value?.let { open -> fresh.playlists.firstOrNull { it.id == open.id } }
        isLoading.value = false
    }
}

/** One lecture: title, length, the AI summary and quiz requests and delete. */
@Composable
fun ColumnScope.LectureCardContent(
    lecture: AdminPlaylistLecture,
    scope: CoroutineScope,
    playlist: AdminPlaylist,
    context: Context,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>
) {
    Row(Modifier.fillMaxWidth().padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text("▶ ${lecture.title}", fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Text("${lecture.duration} min • ${lecture.youtubeUrl}", fontSize = 10.sp, color = Color.Gray)
            Row {
                // The AI buttons get the playlist and lecture but none of the reload state. Only
                // the delete button is handed the holders it needs to reload the list.
                TextButton(onClick = GenerateSummaryLauncher(scope, playlist, lecture, context)) { Text("AI Summary", fontSize = 11.sp) }
                TextButton(onClick = GenerateQuizLauncher(scope, playlist, lecture, context)) { Text("AI Quiz", fontSize = 11.sp) }
            }
        }
        IconButton(onClick = DeleteLectureLauncher(scope, playlist, lecture, context, isLoading, payload, selectedPlaylist)) { DeleteIcon() }
    }
}

/** Removes [assignment] from [playlist], then reloads. */
internal fun AssignmentActionClick(
    scope: CoroutineScope,
    playlist: AdminPlaylist,
    assignment: AdminPlaylistAssignment,
    context: Context,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedPlaylist: MutableState<AdminPlaylist?>
): () -> Unit = {
    scope.launch {
        // Deletes by both playlist id and assignment id. The toast shows the reply's message and
        // uses the fixed text only when the call returns null. A reload follows either way.
        val r = deleteAdminAssignmentApi(playlist.id, assignment.id)
        Toast.makeText(context, r?.optString("message") ?: "Assignment removed", Toast.LENGTH_SHORT).show()
        refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
    }
}

/** A course to pick in the assignment dialog. */
@Composable
fun CourseListItem(course: AdminCourseOption, isSelected: Boolean, onClick: () -> Unit) =
    OptionRow(course.name, isSelected, onClick)

/** A student to pick in the assignment dialog. */
@Composable
fun StudentListItem(student: AdminStudentOption, isSelected: Boolean, onClick: () -> Unit) =
    OptionRow("${student.name} (${student.admissionNumber})", isSelected, onClick)

/**
 * The whole row and the radio button share one onClick, so tapping either selects the option. The
 * caller decides what isSelected means.
 */
@Composable
private fun OptionRow(label: String, isSelected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = isSelected, onClick = onClick)
        Text(label, fontSize = 12.sp)
    }
}

/**
 * These read or write the holder's value and do nothing more. A read from composable code still
 * subscribes that code to the holder, just as reading value directly does.
 */
internal fun readSelectedPlaylist(selectedPlaylist: MutableState<AdminPlaylist?>) = selectedPlaylist.value
internal fun readAssignType(assignType: MutableState<String>) = assignType.value
internal fun readSelectedCourseId(selectedCourseId: MutableState<Long?>) = selectedCourseId.value
internal fun readSelectedStudentId(selectedStudentId: MutableState<Long?>) = selectedStudentId.value
internal fun setSelectedStudentId(selectedStudentId: MutableState<Long?>, id: Long) { selectedStudentId.value = id }
internal fun writeShowAddAssignmentDialog(showAddAssignmentDialog: MutableState<Boolean>, value: Boolean) { showAddAssignmentDialog.value = value }
