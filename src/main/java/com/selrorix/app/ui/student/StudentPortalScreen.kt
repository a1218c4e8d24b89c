/*
 * Builds the signed-in student's portal screen and holds all of its state. The student id is read
 * once from private shared preferences, and one refresh closure starts every section's load for
 * that id. It runs when the screen first appears and again on Retry. The drawer, profile menu, tab
 * bodies and dialogs receive either the remembered state objects or value and setter pairs, so
 * they read and write the same state that drives recomposition here. The portal body replaces the
 * loading or retry panel only after a dashboard load succeeds. Two helper composables build the QR
 * fee payment form and the support chat dialog.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.graphics.Bitmap
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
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
import androidx.navigation.NavHostController
import com.selrorix.app.ui.common.UserFeedbackReportDialog
import com.selrorix.app.ui.common.VoiceRecitationDialog
import com.selrorix.app.ui.main.SmartInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The student portal of the signed-in student (session "selrorix_live_auth"): drawer, top bar
 * with the profile menu, bottom tabs, the tab bodies and the portal's dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StudentPortalScreen(navController: NavHostController, smartVm: SmartInfoViewModel) {
    val smartInfo by smartVm.info.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so the preferences object is looked up once, not on every recomposition.
    val prefs = remember { context.getSharedPreferences("selrorix_live_auth", Context.MODE_PRIVATE) }
    // Read once for the life of the screen. A missing key gives an empty id, and every loader and
    // dialog below still receives it as it is.
    val studentId = remember { prefs.getString("user_id", "") ?: "" }

    // The portal always opens on the dashboard tab. The top bar title, the bottom bar selection
    // and the body all follow this one value.
    val activeTab = remember { mutableStateOf(StudentTab.DASHBOARD) }
    // A default-constructed placeholder. The body is only shown once a real result has replaced it
    // through setDashData.
    val dashData = remember { mutableStateOf(StudentDashboardData()) }
    // Set to true only inside setDashData and never reset. A later failed refresh therefore keeps
    // the last good data on screen instead of returning to the retry panel.
    val dashLoaded = remember { mutableStateOf(false) }
    val isDashLoading = remember { mutableStateOf(false) }
    val isPlaylistsLoading = remember { mutableStateOf(false) }
    val playlists = remember { mutableStateOf<List<StudentPlaylistItem>>(emptyList()) }
    val isAttLoading = remember { mutableStateOf(false) }
    // Null until the first attendance result arrives. The attendance tab shows either a spinner or
    // an error text for null, depending on isAttLoading.
    val attData = remember { mutableStateOf<AttendanceSummaryData?>(null) }
    val isFeesLoading = remember { mutableStateOf(false) }
    val pendingFeesCount = remember { mutableIntStateOf(0) }
    val feeRecords = remember { mutableStateOf<List<FeeRecord>>(emptyList()) }
    val qrPaymentInfo = remember { mutableStateOf<StudentQrPaymentInfo?>(null) }
    val qrSubmissions = remember { mutableStateOf<List<StudentQrSubmissionItem>>(emptyList()) }
    val isMaterialsLoading = remember { mutableStateOf(false) }
    val materialCats = remember { mutableStateOf<List<MaterialCategory>>(emptyList()) }
    // The drawer receives the state object itself, while the body gets its value and a setter. A
    // choice made in either place is seen by both.
    val selectedPlaylist = remember { mutableStateOf<StudentPlaylistItem?>(null) }
    val showSupportChat = remember { mutableStateOf(false) }
    val showProfileMenu = remember { mutableStateOf(false) }
    val showProfileDialog = remember { mutableStateOf(false) }
    val showGlobalQrUploadDialog = remember { mutableStateOf(false) }
    // Starts as "bug". The drawer receives both this state and the dialog flag, and the feedback
    // dialog reads the type when it opens.
    val studentFeedbackType = remember { mutableStateOf("bug") }
    val showStudentFeedbackDialog = remember { mutableStateOf(false) }
    val showVoiceNotes = remember { mutableStateOf(false) }
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    // The only path by which a dashboard result is stored. Both refreshAll and the body's own
    // reloads call it, so dashLoaded and the saved admission number never fall behind the shown
    // data.
    val setDashData: (StudentDashboardData) -> Unit = {
        dashData.value = it
        dashLoaded.value = true
        // The feedback dialog offers the admission number as the student's contact.
        prefs.edit().putString("admission_number", it.profile.admissionNumber).apply()
    }
    // The loading flags are read when the closure runs, not when it is created. A section that is
    // still loading is therefore skipped, and tapping Retry twice does not start a second load for
    // that section.
    val refresh = {
        refreshAll(
            scope, studentId, isDashLoading.value, { isDashLoading.value = it }, setDashData,
            isPlaylistsLoading.value, { isPlaylistsLoading.value = it }, { playlists.value = it },
            isAttLoading.value, { isAttLoading.value = it }, { attData.value = it },
            isFeesLoading.value, { isFeesLoading.value = it }, { pendingFeesCount.intValue = it },
            { feeRecords.value = it }, { qrPaymentInfo.value = it }, { qrSubmissions.value = it },
            isMaterialsLoading.value, { isMaterialsLoading.value = it }, { materialCats.value = it }
        )
    }
    // The key is the remembered id, which never changes. The effect therefore runs once each time
    // the screen enters composition.
    LaunchedEffect(studentId) { refresh() }

    // Drawer content is built by StudentDrawerSheetContent and invoked at once. It receives the
    // drawer state so it can close itself and the tab state so it can switch tabs.
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            StudentDrawerSheetContent(
                dashData, activeTab, scope, selectedPlaylist, drawerState, showSupportChat, context,
                studentFeedbackType, showStudentFeedbackDialog, navController
            )()
        }
    ) {
        // The top bar title tracks the active tab's label, and the bottom bar writes the same
        // activeTab state.
        Scaffold(
            containerColor = MaterialTheme.colorScheme.background,
            topBar = {
                TopAppBar(
                    navigationIcon = {
                        IconButton(onClick = { scope.launch { OpenStudentDrawerAction(drawerState).run() } }) {
                            Icon(Icons.Default.Menu, contentDescription = "Student menu")
                        }
                    },
                    title = {
                        Column {
                            Text(activeTab.value.label, fontWeight = FontWeight.Bold, fontSize = 17.sp)
                            Text("Student Portal", fontSize = 11.sp, color = Color.Gray)
                        }
                    },
                    actions = {
                        Box {
                            IconButton(onClick = { showProfileMenu.value = true }) {
                                Icon(Icons.Default.AccountCircle, contentDescription = "Profile menu")
                            }
                            // Menu items built by StudentPortalDropdownContent receive
                            // showProfileMenu so they can close the menu themselves. The extra
                            // Voice Notes item closes it before opening its dialog.
                            DropdownMenu(expanded = showProfileMenu.value, onDismissRequest = { showProfileMenu.value = false }) {
                                with(
                                    StudentPortalDropdownContent(
                                        activeTab, dashData, showProfileMenu, showProfileDialog,
                                        showGlobalQrUploadDialog, context, navController
                                    )
                                ) { invoke() }
                                DropdownMenuItem(
                                    text = { Text("🎙️ Voice Notes") },
                                    onClick = { showProfileMenu.value = false; showVoiceNotes.value = true }
                                )
                            }
                        }
                    }
                )
            },
            bottomBar = {
                NavigationBar {
                    // One bar item per StudentTab entry, in the order the enum declares them.
                    // Selection is a plain equality check against activeTab.
                    StudentTab.entries.forEach { tab ->
                        val selected = activeTab.value == tab
                        NavigationBarItem(
                            selected = selected,
                            onClick = { activeTab.value = tab },
                            icon = { TabIconContent(tab.icon)() },
                            label = { TabLabelContent(selected, tab.label)() }
                        )
                    }
                }
            }
        ) { padding ->
            if (!dashLoaded.value) {
                // Shown until the first dashboard load succeeds, whatever has happened to the
                // other sections.
                Column(
                    modifier = Modifier.fillMaxSize().padding(padding).padding(24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // While a dashboard load is running, a spinner is shown. After a failed load,
                    // the flag is false and dashLoaded is still false, so the message and Retry
                    // appear.
                    if (isDashLoading.value) {
                        CircularProgressIndicator()
                        Text("Loading your portal…")
                    } else {
                        Text("Could not load your portal. Please check your connection.")
                        Button(onClick = { refresh() }) { Text("Retry") }
                    }
                }
            } else {
                // The body receives every section's value with its setter, so a tab that reloads
                // on its own writes straight into this screen's state.
                StudentPortalBody(
                    padding, activeTab.value, { activeTab.value = it }, studentId,
                    dashData.value, setDashData, smartInfo, scope,
                    isDashLoading.value, { isDashLoading.value = it },
                    isPlaylistsLoading.value, { isPlaylistsLoading.value = it }, playlists.value, { playlists.value = it },
                    isAttLoading.value, { isAttLoading.value = it }, attData.value, { attData.value = it },
                    isFeesLoading.value, { isFeesLoading.value = it }, pendingFeesCount.intValue, { pendingFeesCount.intValue = it },
                    feeRecords.value, { feeRecords.value = it }, qrPaymentInfo.value, { qrPaymentInfo.value = it },
                    qrSubmissions.value, { qrSubmissions.value = it },
                    isMaterialsLoading.value, { isMaterialsLoading.value = it }, materialCats.value, { materialCats.value = it },
                    selectedPlaylist.value, { selectedPlaylist.value = it }, { showSupportChat.value = it }, context
                )
            }
        }
    }

    // Each dialog below is gated by a flag. Clearing the flag removes the dialog from composition
    // and drops its remembered state, so the next open starts fresh.
    if (showSupportChat.value) {
        StudentSupportChatDialog(studentId) { showSupportChat.value = false }
    }
    if (showGlobalQrUploadDialog.value) {
        // The first fee record whose status is not exactly "paid" prefills the form. If every
        // record is paid, the form opens with no record and blank fields.
        StudentQrPaymentDialog(
            studentId, qrPaymentInfo.value, feeRecords.value.firstOrNull { it.status != "paid" }, dashData.value.feeSymbol,
            onDismiss = { showGlobalQrUploadDialog.value = false }
        ) { _, _ ->
            showGlobalQrUploadDialog.value = false
            // After a submission only the fee section is reloaded, so the new upload and the
            // changed counts appear without reloading the other tabs.
            scope.launch {
                loadFees(
                    studentId, { isFeesLoading.value = it }, { pendingFeesCount.intValue = it },
                    { feeRecords.value = it }, { qrPaymentInfo.value = it }, { qrSubmissions.value = it }
                )
            }
        }
    }
    if (showProfileDialog.value) {
        val profile = dashData.value.profile
        AlertDialog(
            onDismissRequest = { showProfileDialog.value = false },
            confirmButton = { TextButton(onClick = { showProfileDialog.value = false }) { Text("Close") } },
            title = { Text(profile.name) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The five profile fields are shown in this fixed order as label and value
                    // rows.
                    listOf(
                        "Admission No." to profile.admissionNumber, "Course" to profile.courseName,
                        "Programme" to profile.programType, "Access" to profile.accessLabel, "Fee cycle" to profile.feeCycle
                    ).forEach { (label, value) ->
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(label, color = Color.Gray, fontSize = 13.sp)
                            Text(value, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                        }
                    }
                }
            }
        )
    }
    if (showVoiceNotes.value) {
        // The current profile's admission number is passed together with the role text "student".
        // Before the first load it comes from the placeholder profile.
        VoiceRecitationDialog(dashData.value.profile.admissionNumber, "student") { showVoiceNotes.value = false }
    }
    if (showStudentFeedbackDialog.value) {
        // The dialog opens with whichever feedback type was stored last.
        UserFeedbackReportDialog(studentFeedbackType.value) { showStudentFeedbackDialog.value = false }
    }
}

/** The QR fee payment dialog: holds the form's state and turns the picked screenshot into a data URI. */
@Composable
internal fun StudentQrPaymentDialog(
    studentId: String,
    qrInfo: StudentQrPaymentInfo?,
    feeRecord: FeeRecord?,
    symbol: String,
    onDismiss: () -> Unit,
    onSubmitted: (String, String) -> Unit
) {
    // The form state lives here and is passed as state objects to
    // StudentQrPaymentUploadDialogContent, which reads and writes it.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered without a key, so the month is fixed from the record when the dialog enters
    // composition. Callers must pick the record before showing the dialog.
    val feeMonth = remember { mutableStateOf(feeRecord?.month ?: "") }
    // The record's amount goes through toInt(), so any fractional part is dropped from the
    // prefilled text. Without a record the field starts empty.
    val amountText = remember { mutableStateOf(feeRecord?.amount?.toInt()?.toString() ?: "") }
    val utrNumber = remember { mutableStateOf("") }
    val previewBitmap = remember { mutableStateOf<Bitmap?>(null) }
    val screenshotBase64 = remember { mutableStateOf<String?>(null) }
    val isSubmitting = remember { mutableStateOf(false) }
    // The picker returns null when the user backs out, and nothing changes then. A picked image is
    // decoded off the main thread into both the preview and the encoded upload.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch(Dispatchers.IO) { loadQrScreenshot(context, uri, previewBitmap, screenshotBase64) }
    }
    // Turning off the platform default width lets the 0.92 fraction below set the width to 92% of
    // the window.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.surface, modifier = Modifier.fillMaxWidth(0.92f)) {
            // A null payment info is replaced by a default-constructed one, so the content always
            // receives a non-null value.
            StudentQrPaymentUploadDialogContent(
                onDismiss, qrInfo ?: StudentQrPaymentInfo(), context, feeMonth, amountText, symbol, utrNumber,
                previewBitmap, galleryLauncher, isSubmitting, scope, screenshotBase64, feeRecord, studentId, onSubmitted
            )
        }
    }
}

/** Support chat with the Ustadh / academic desk, which the admin desk's student inbox lists. */
@Composable
private fun StudentSupportChatDialog(studentId: String, onDismiss: () -> Unit) {
    // This scope belongs to the dialog, so any send still running is cancelled when the dialog
    // closes.
    val scope = rememberCoroutineScope()
    val messages: MutableState<List<ChatMessageItem>> = remember { mutableStateOf(emptyList()) }
    val inputText = remember { mutableStateOf("") }
    val isSending = remember { mutableStateOf(false) }
    // The thread is loaded once each time the dialog opens. It is not reloaded while the dialog
    // stays open.
    LaunchedEffect(studentId) { messages.value = fetchStudentChatApi(studentId) }
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(shape = RoundedCornerShape(20.dp), color = MaterialTheme.colorScheme.surface, modifier = Modifier.fillMaxWidth(0.92f)) {
            Column {
                Row(Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text("Support Chat (Madarsa)", fontWeight = FontWeight.Bold, fontSize = 17.sp, modifier = Modifier.weight(1f))
                    IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close") }
                }
                LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp).padding(horizontal = 10.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The greeting shows whenever the list is empty. That includes the moment
                    // before the first load returns.
                    if (messages.value.isEmpty()) item { Text("Assalamu Alaikum! Ask the Ustadh anything.", color = Color.Gray, fontSize = 12.sp) }
                    // Message ids are used as lazy-list keys, and LazyColumn rejects duplicate
                    // keys, so each id must be unique within the thread.
                    items(messages.value, key = { it.id }) { msg ->
                        Box(Modifier.fillMaxWidth(), contentAlignment = if (msg.isStudent) Alignment.CenterEnd else Alignment.CenterStart) {
                            Surface(
                                shape = RoundedCornerShape(14.dp),
                                color = if (msg.isStudent) Color(0xFF0F5132) else MaterialTheme.colorScheme.surfaceVariant,
                                modifier = Modifier.widthIn(max = 260.dp)
                            ) { ChatMessageBubble(msg.isStudent, msg)() }
                        }
                    }
                }
                // The input row receives the same messages and isSending states that this list
                // reads.
                StudentChatInputRow(inputText, isSending, scope, studentId, messages)()
            }
        }
    }
}
