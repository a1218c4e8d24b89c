/*
 * Holds the tab bodies of the student portal and the helpers they share. refreshAll starts one
 * coroutine per section loader, and each loader reports its results through setter callbacks. The
 * tab composables are views over those values and call back through onRefresh, onSelectTab and
 * similar lambdas. They keep local state only for an in-flight mark and for open dialogs. Lists
 * are drawn in LazyColumns with stable keys, and loadingOrEmpty chooses between a spinner, an
 * empty message or nothing. External lecture, material and file links all open through openLink.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.main.SmartInfo
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The emerald fill used by the dashboard greeting card and the primary buttons in this file.
 */
private val Emerald = Color(0xFF0F5132)

/** Reloads every section of the portal that is not already loading, each in its own coroutine. */
internal fun refreshAll(
    scope: CoroutineScope,
    studentId: String,
    isDashLoading: Boolean,
    setIsDashLoading: (Boolean) -> Unit,
    setDashData: (StudentDashboardData) -> Unit,
    isPlaylistsLoading: Boolean,
    setIsPlaylistsLoading: (Boolean) -> Unit,
    setPlaylists: (List<StudentPlaylistItem>) -> Unit,
    isAttLoading: Boolean,
    setIsAttLoading: (Boolean) -> Unit,
    setAttData: (AttendanceSummaryData?) -> Unit,
    isFeesLoading: Boolean,
    setIsFeesLoading: (Boolean) -> Unit,
    setPendingFeesCount: (Int) -> Unit,
    setFeeRecords: (List<FeeRecord>) -> Unit,
    setQrPaymentInfo: (StudentQrPaymentInfo?) -> Unit,
    setQrSubmissions: (List<StudentQrSubmissionItem>) -> Unit,
    isMaterialsLoading: Boolean,
    setIsMaterialsLoading: (Boolean) -> Unit,
    setMaterialCats: (List<MaterialCategory>) -> Unit
) {
    // Each flag is the value the caller read at call time. A section whose earlier load is still
    // running is skipped rather than started twice. The five loads run concurrently and finish in
    // any order.
    if (!isDashLoading) scope.launch {
        setIsDashLoading(true)
        // A null dashboard result leaves the stored data and dashLoaded as they were, and only the
        // loading flag is cleared. The portal then either keeps its old data or shows Retry.
        fetchStudentDashboardApi(studentId)?.let(setDashData)
        setIsDashLoading(false)
    }
    // Unlike the dashboard, the other loaders receive their own loading setters and manage their
    // flags themselves.
    if (!isPlaylistsLoading) scope.launch { loadPlaylists(studentId, setIsPlaylistsLoading, setPlaylists) }
    if (!isAttLoading) scope.launch { loadAttendance(studentId, setIsAttLoading, setAttData) }
    if (!isFeesLoading) scope.launch {
        loadFees(studentId, setIsFeesLoading, setPendingFeesCount, setFeeRecords, setQrPaymentInfo, setQrSubmissions)
    }
    if (!isMaterialsLoading) scope.launch { loadMaterials(studentId, setIsMaterialsLoading, setMaterialCats) }
}

/**
 * Used for every lecture, kitab and material link in this file.
 */
private fun openLink(context: Context, url: String) {
    try {
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        // That exception, and any other thrown here, becomes a short toast instead of a crash.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: Exception) {
        Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show()
    }
}

@Composable
private fun TabHeader(title: String, subtitle: String, onRefresh: () -> Unit) {
    // The weighted column takes all the free width, so the refresh button always sits at the right
    // edge.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
            Text(subtitle, color = Color.Gray, fontSize = 12.sp)
        }
        IconButton(onClick = onRefresh) { Icon(Icons.Default.Refresh, contentDescription = "Refresh") }
    }
}

/**
 * The decision is made from two flags. Loading with no rows shows a spinner. Not loading with no
 * rows shows the empty text. Any rows present add nothing, so existing items stay visible during a
 * reload.
 */
private fun LazyListScope.loadingOrEmpty(isLoading: Boolean, isEmpty: Boolean, emptyText: String) {
    if (isLoading && isEmpty) {
        item { Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() } }
    } else if (isEmpty) {
        item { Text(emptyText, color = Color.Gray, modifier = Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center) }
    }
}

@Composable
private fun InfoCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first, so weight and clickable passed in apply before the card
    // is stretched to full width.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.5f))
    ) { Column(Modifier.padding(16.dp)) { content() } }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StudentDashboardTab(
    data: StudentDashboardData,
    smart: SmartInfo,
    onSelectTab: (StudentTab) -> Unit,
    onRefresh: () -> Unit
) {
    val profile = data.profile
    // isRefreshing is fixed at false, so the pull indicator never stays shown. A pull only calls
    // onRefresh, and progress is not tracked here.
    PullToRefreshBox(isRefreshing = false, onRefresh = onRefresh, modifier = Modifier.fillMaxSize()) {
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
            item {
                Surface(shape = RoundedCornerShape(20.dp), color = Emerald, modifier = Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(18.dp)) {
                        Text("Assalamu Alaikum,", color = Color(0xFFD4A359), fontSize = 12.sp)
                        Text(profile.name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
                        Text("${profile.admissionNumber} • ${profile.courseName}", color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp)
                        // The prayer line appears only when the shared info supplies a non-blank
                        // summary.
                        if (smart.nextPrayerSummary.isNotBlank()) {
                            Text("🕌 ${smart.nextPrayerSummary}", color = Color(0xFFFDE68A), fontSize = 11.sp, modifier = Modifier.padding(top = 6.dp))
                        }
                    }
                }
            }
            item {
                InfoCard {
                    // The access line turns green when the profile allows learning access and
                    // amber otherwise.
                    Text("${profile.accessLabel} · ${profile.programType}", fontWeight = FontWeight.Bold, color = if (profile.canAccessLearning) Color(0xFF15803D) else Color(0xFFB45309))
                    if (profile.accessMessage.isNotBlank()) Text(profile.accessMessage, fontSize = 12.sp)
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both stat cards are tappable shortcuts that switch the portal to the
                    // matching tab.
                    InfoCard(Modifier.weight(1f).clickable { onSelectTab(StudentTab.ATTENDANCE) }) {
                        Text("Attendance", color = Color.Gray, fontSize = 11.sp)
                        // The percentage is green from 75 upward and amber below. For example, 75
                        // shows green and 74 shows amber.
                        Text("${data.attendancePct}%", fontSize = 24.sp, fontWeight = FontWeight.Bold,
                            color = if (data.attendancePct >= 75) Color(0xFF15803D) else Color(0xFFD97706))
                        Text(data.attendanceLabel, fontSize = 10.sp)
                    }
                    InfoCard(Modifier.weight(1f).clickable { onSelectTab(StudentTab.FEE) }) {
                        Text("Fee ${data.feeMonth}", color = Color.Gray, fontSize = 11.sp)
                        // The amount goes through toInt(), so any fraction is dropped from the
                        // shown fee.
                        Text("${data.feeSymbol}${data.feeAmount.toInt()}", fontSize = 24.sp, fontWeight = FontWeight.Bold)
                        Text("${data.feeStatus} · ${data.feePendingCount} due", fontSize = 10.sp)
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Three shortcut buttons share the row equally through weight(1f). Each one
                    // selects its tab.
                    listOf(StudentTab.LECTURES, StudentTab.MATERIALS, StudentTab.FEE).forEach { tab ->
                        OutlinedButton(onClick = { onSelectTab(tab) }, modifier = Modifier.weight(1f), contentPadding = PaddingValues(4.dp)) {
                            Text(tab.label, fontSize = 12.sp)
                        }
                    }
                }
            }
            item { Text("Notices", fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily) }
            // A placeholder line replaces the notice list when there are no notices.
            if (data.notices.isEmpty()) item { Text("No notices right now.", color = Color.Gray, fontSize = 12.sp) }
            // Each notice is destructured into its first two components, title and message.
            items(data.notices) { (title, message) ->
                InfoCard {
                    Text(title, fontWeight = FontWeight.Bold, fontSize = 13.sp)
                    Text(message, fontSize = 12.sp)
                }
            }
        }
    }
}

@Composable
internal fun StudentAccessRestrictedScreen(
    title: String,
    description: String,
    data: StudentDashboardData,
    onPrimaryAction: () -> Unit,
    onContactAdmin: () -> Unit
) {
    // All content is centered vertically. The caller decides what the two buttons do.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Default.Lock, contentDescription = null, tint = Color(0xFFB45309), modifier = Modifier.size(48.dp))
        Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily, textAlign = TextAlign.Center)
        Text(description, fontSize = 13.sp, textAlign = TextAlign.Center)
        Text("${data.profile.accessLabel}: ${data.profile.accessMessage}", color = Color(0xFFB45309), fontSize = 12.sp, textAlign = TextAlign.Center)
        Button(onClick = onPrimaryAction, colors = ButtonDefaults.buttonColors(containerColor = Emerald), modifier = Modifier.fillMaxWidth()) {
            // Free-access profiles are offered regular admission, and all others are sent to pay
            // fees. The click action still comes from onPrimaryAction.
            Text(if (data.profile.isFree) "Apply for Regular Admission" else "Go to Fees & Pay")
        }
        OutlinedButton(onClick = onContactAdmin, modifier = Modifier.fillMaxWidth()) { Text("Contact Admin") }
    }
}

@Composable
internal fun StudentLecturesTab(
    playlists: List<StudentPlaylistItem>,
    isLoading: Boolean,
    onOpenPlaylist: (StudentPlaylistItem) -> Unit,
    onRefresh: () -> Unit
) {
    val context = LocalContext.current
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        // The subtitle counts whatever list is passed in. It shows 0 while the first load is still
        // running.
        item { TabHeader("Course Playlists", "${playlists.size} playlists assigned to you", onRefresh) }
        loadingOrEmpty(isLoading, playlists.isEmpty(), "No playlists are assigned to you yet.")
        // Playlist ids are the lazy keys and must be unique within the list.
        items(playlists, key = { it.id }) { playlist ->
            Card(shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
                with(PlaylistCardContent(playlist, context, onOpenPlaylist)) { Content() }
            }
        }
    }
}

@Composable
internal fun StudentLearningDeskTab(
    playlist: StudentPlaylistItem,
    studentId: String,
    onBack: () -> Unit,
    onMarkWatched: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the id of the lecture whose mark request is in flight, or null when none is running.
    // Only one mark can run at a time.
    var markingId by remember { mutableStateOf<Long?>(null) }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item {
            TextButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                Spacer(Modifier.width(6.dp))
                Text("Back to Playlists")
            }
            Text(playlist.title, fontSize = 21.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
            // toInt() drops the fraction of progressPercent, so the shown percentage rounds down
            // for positive values.
            Text("${playlist.bookName} • ${playlist.completedLectures}/${playlist.totalLectures} watched (${playlist.progressPercent.toInt()}%)", color = Color.Gray, fontSize = 12.sp)
        }
        // Lectures are shown by ascending sortOrder whatever order they arrive in. sortedBy is
        // stable, so equal orders keep their incoming order.
        items(playlist.lectures.sortedBy { it.sortOrder }, key = { it.id }) { lecture ->
            InfoCard {
                Text("${lecture.sortOrder}. ${lecture.title}", fontWeight = FontWeight.Bold)
                if (lecture.description.isNotBlank()) Text(lecture.description, fontSize = 12.sp, color = Color.Gray)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 8.dp)) {
                    // A locked lecture offers neither Watch nor Mark.
                    if (lecture.isLocked) {
                        Text("🔒 Locked", color = Color.Gray, fontSize = 12.sp)
                    } else {
                        OutlinedButton(onClick = { openLink(context, lecture.youtubeUrl) }) { Text("▶ Watch") }
                        if (lecture.isCompleted) {
                            Text("✅ Watched", color = Color(0xFF15803D), fontWeight = FontWeight.Bold, fontSize = 12.sp)
                        } else {
                            // While any mark request runs, every Mark button in the list is
                            // disabled, not only the one tapped.
                            Button(
                                onClick = {
                                    markingId = lecture.id
                                    scope.launch {
                                        // On success control passes to onMarkWatched. The
                                        // "Watched" label appears only once the caller supplies a
                                        // playlist whose lecture is completed.
                                        if (markStudentLectureWatchedApi(studentId, playlist.id, lecture.id)) {
                                            onMarkWatched()
                                        } else {
                                            Toast.makeText(context, "Could not mark the lecture. Please try again.", Toast.LENGTH_SHORT).show()
                                        }
                                        // Cleared after success and after failure, so the buttons
                                        // are enabled again in both cases.
                                        markingId = null
                                    }
                                },
                                enabled = markingId == null,
                                colors = ButtonDefaults.buttonColors(containerColor = Emerald)
                            ) { Text("Mark as Watched") }
                        }
                    }
                }
            }
        }
        // The heading and links are omitted when the playlist has no materials.
        if (playlist.materials.isNotEmpty()) {
            item { Text("Kitabs & Notes", fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily) }
            // Material keys get an "m" prefix because they share this LazyColumn with lecture
            // keys, and the two sets of ids could overlap.
            items(playlist.materials, key = { "m${it.id}" }) { material ->
                TextButton(onClick = { openLink(context, material.externalUrl) }) { Text("📄 ${material.title} (${material.resourceType})") }
            }
        }
    }
}

@Composable
internal fun StudentMaterialsTab(categories: List<MaterialCategory>, isLoading: Boolean, onRefresh: () -> Unit) {
    val context = LocalContext.current
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The total adds each category's count field, not the length of its items list. For
        // example, counts of 3 and 5 give "8 files".
        item { TabHeader("Study Materials & Kitabs", "${categories.sumOf { it.count }} files shared with you", onRefresh) }
        loadingOrEmpty(isLoading, categories.isEmpty(), "No study materials are shared with you yet.")
        // Each category adds a heading item and then its materials. All material ids share one key
        // space across categories.
        categories.forEach { category ->
            item { Text("${category.subject} (${category.count})", fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily) }
            items(category.items, key = { it.id }) { material ->
                InfoCard(Modifier.clickable { openLink(context, material.fileUrl) }) {
                    Text(material.title, fontWeight = FontWeight.Bold)
                    if (material.description.isNotBlank()) Text(material.description, fontSize = 12.sp)
                    // Blank parts are dropped before joining. With file type "PDF" and a blank
                    // size the line reads "PDF • Tap to open". With both blank it starts with the
                    // separator.
                    Text(listOf(material.fileType, material.size).filter { it.isNotBlank() }.joinToString(" • ") + " • Tap to open", color = Color.Gray, fontSize = 11.sp)
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StudentFeesTab(
    studentId: String,
    studentName: String,
    feeRecords: List<FeeRecord>,
    pendingCount: Int,
    feeSymbol: String,
    feeCycle: String,
    qrInfo: StudentQrPaymentInfo?,
    submissions: List<StudentQrSubmissionItem>,
    isLoading: Boolean,
    onRefresh: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the fee chosen for the QR dialog. It is set before the dialog is shown because the
    // dialog reads the record only when it first enters composition.
    var qrFee by remember { mutableStateOf<FeeRecord?>(null) }
    var showQrDialog by remember { mutableStateOf(false) }
    var showConsent by remember { mutableStateOf(false) }
    // Any status other than exactly "paid" counts as unpaid. This list is built from the records,
    // separately from the pendingCount the caller passes in.
    val unpaid = feeRecords.filter { it.status != "paid" }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { TabHeader("Tuition Fees", "$studentName • $feeCycle", onRefresh) }
        item {
            InfoCard {
                // The headline depends only on pendingCount. The Total due line and the consent
                // button depend on the unpaid records.
                Text(if (pendingCount > 0) "$pendingCount fee(s) due" else "All fees paid ✅", fontSize = 18.sp, fontWeight = FontWeight.Bold,
                    color = if (pendingCount > 0) Color(0xFFB45309) else Color(0xFF15803D))
                if (unpaid.isNotEmpty()) {
                    // Amounts are summed as doubles and then truncated. For example, 500.5 and
                    // 700.75 sum to 1201.25, which shows as 1201.
                    Text("Total due: $feeSymbol${unpaid.sumOf { it.amount.toDouble() }.toInt()}", fontSize = 13.sp)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(top = 8.dp)) {
                        OutlinedButton(onClick = { showConsent = true }) { Text("Payment Consent") }
                    }
                }
            }
        }
        loadingOrEmpty(isLoading, feeRecords.isEmpty(), "No fee records yet.")
        items(feeRecords, key = { it.id }) { fee ->
            InfoCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(fee.month, fontWeight = FontWeight.Bold)
                        Text("Due ${fee.dueDate}", color = Color.Gray, fontSize = 11.sp)
                    }
                    Text(fee.formattedAmount, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                    Spacer(Modifier.width(8.dp))
                    Text(fee.statusLabel, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                        color = if (fee.status == "paid") Color(0xFF15803D) else Color(0xFFB45309))
                }
                if (fee.status == "paid") {
                    // Null fields are dropped before joining, so a paid record with no reference
                    // shows only its date and method.
                    Text(listOfNotNull(fee.paidAt, fee.paymentMethod, fee.transactionRef).joinToString(" • "), color = Color.Gray, fontSize = 11.sp)
                } else {
                    // Sets the record first and then the flag, so the dialog opens prefilled with
                    // this fee's month and amount.
                    Button(
                        onClick = { qrFee = fee; showQrDialog = true },
                        colors = ButtonDefaults.buttonColors(containerColor = Emerald),
                        modifier = Modifier.padding(top = 8.dp)
                    ) { Text("Pay ${fee.month} by UPI QR") }
                }
            }
        }
        if (submissions.isNotEmpty()) {
            item { Text("My QR Payment Uploads", fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily) }
            // The "q" prefix keeps submission keys apart from fee-record keys in the same list.
            items(submissions, key = { "q${it.id}" }) { sub ->
                InfoCard {
                    Text("${sub.month} • ${sub.symbol}${sub.amount.toInt()}", fontWeight = FontWeight.Bold)
                    Text("UTR ${sub.utrNumber.ifBlank { "—" }} • ${sub.createdAt}", color = Color.Gray, fontSize = 11.sp)
                    // Underscores become spaces and the first letter is capitalized, so
                    // "not_verified" shows as "Not verified". Only exactly "verified" is green.
                    Text(sub.status.replace('_', ' ').replaceFirstChar { it.uppercase() }, fontSize = 12.sp, fontWeight = FontWeight.Bold,
                        color = if (sub.status == "verified") Color(0xFF15803D) else Color(0xFFB45309))
                    if (sub.adminRemarks.isNotBlank()) Text("Admin: ${sub.adminRemarks}", fontSize = 11.sp)
                }
            }
        }
    }
    // After a submission this tab closes the dialog and calls onRefresh, leaving the reload to the
    // caller.
    if (showQrDialog) {
        StudentQrPaymentDialog(studentId, qrInfo, qrFee, feeSymbol, onDismiss = { showQrDialog = false }) { _, _ ->
            showQrDialog = false
            onRefresh()
        }
    }
    if (showConsent) {
        // These states are remembered inside the showConsent branch, so they are discarded when
        // the sheet closes. Every reopening starts with empty fields and the box unchecked.
        val promisedDate = remember { mutableStateOf("") }
        val reasonNotes = remember { mutableStateOf("") }
        val consentChecked = remember { mutableStateOf(false) }
        val isSubmitting = remember { mutableStateOf(false) }
        // Both dismissing and submitting only hide the sheet. The sheet content receives the scope
        // and context it needs to send the consent.
        ModalBottomSheet(onDismissRequest = { showConsent = false }) {
            PaymentConsentSheetContent(
                promisedDate, reasonNotes, consentChecked, isSubmitting,
                onDismiss = { showConsent = false }, onSubmitted = { showConsent = false },
                context = context, scope = scope, studentId = studentId
            )
        }
    }
}

@Composable
internal fun StudentAttendanceTab(data: AttendanceSummaryData?, isLoading: Boolean, onRefresh: () -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { TabHeader("Attendance Record", "Classes marked by your teachers", onRefresh) }
        if (data == null) {
            // With no data the list counts as empty. A spinner shows while loading, and the
            // failure text shows once loading has stopped.
            loadingOrEmpty(isLoading, true, "Attendance could not be loaded.")
        } else {
            item { SummaryCard(data) }
            item {
                Row(horizontalArrangement = Arrangement.SpaceEvenly, modifier = Modifier.fillMaxWidth()) {
                    // The four totals are shown in a fixed order, evenly spaced across the row.
                    listOf("Total" to data.totalDays, "Present" to data.presentDays, "Leave" to data.leaveDays, "Absent" to data.absentDays)
                        .forEach { (label, count) ->
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                Text("$count", fontSize = 18.sp, fontWeight = FontWeight.Bold)
                                Text(label, color = Color.Gray, fontSize = 11.sp)
                            }
                        }
                }
            }
            item { RecentSessionsHeader(data) }
            // Record ids are the lazy keys. Each row shows day and month, subject, a date and
            // notes line, and a status badge.
            items(data.records, key = { it.id }) { record ->
                val badge = when (record.status) {
                    "present" -> Color(0xFF15803D)
                    "leave" -> Color(0xFF2563EB)
                    else -> Color(0xFFDC2626)
                }
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.width(52.dp)) {
                        Text(record.day, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                        Text(record.month, color = Color.Gray, fontSize = 10.sp)
                    }
                    Column(Modifier.weight(1f)) {
                        Text(record.subject, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
                        // Blank date or notes are dropped, so only the parts present are joined by
                        // the separator.
                        Text(listOf(record.date, record.notes).filter { it.isNotBlank() }.joinToString(" • "), color = Color.Gray, fontSize = 11.sp)
                    }
                    // The badge background is the status color at 12% opacity, and StatusBadgeText
                    // receives the full color.
                    Box(Modifier.background(badge.copy(alpha = 0.12f), RoundedCornerShape(8.dp))) { StatusBadgeText(record, badge) }
                }
            }
        }
    }
}
