/*
 * Loads one student's full record by id and shows it as a header over eight tabs. Each tab gets
 * the same `reload` callback and calls it after any write, so the screen always shows the server's
 * latest copy rather than patching local state. The Profile tab only sets the `editing` and
 * `assigning` flags. The edit and assign modals are drawn after the scrolling column and read
 * those flags, so they overlay the page. Lectures, Materials, Attendance and Notices share
 * `StudentRecordTab`, which pairs an add form with a list of rows, each with optional open and
 * delete buttons.
 */
package com.selrorix.app.ui.admin

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.selrorix.app.ui.common.VoiceRecitationDialog
import com.selrorix.app.ui.common.openWhatsAppDirect
import org.json.JSONObject

/**
 * These names are both the tab captions and the keys matched by the `when` below, so renaming one
 * here without its branch leaves that tab empty.
 */
private val detailTabs = listOf("Profile", "Fees", "Hifz", "Exams", "Lectures", "Materials", "Attendance", "Notices")

/** One student as the admin manages them: profile and account, then one tab per record kind. */
@Composable
fun AdminStudentDetailScreen(studentId: Long, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Stays null until the first fetch assigns it, and only the back button and spinner show while
    // it is null.
    val detail = remember { mutableStateOf<AdminStudentDetail?>(null) }
    val tab = remember { mutableStateOf(detailTabs[0]) }
    val editing = remember { mutableStateOf(false) }
    val assigning = remember { mutableStateOf(false) }
    // Replaces the whole detail in one assignment without clearing it first, so the old data stays
    // on screen until the new copy arrives.
    val reload: () -> Unit = { scope.launch { detail.value = fetchAdminStudentDetailApi(studentId) } }
    // Keyed on `studentId`, so opening a different student fetches again, while plain
    // recomposition does not.
    LaunchedEffect(studentId) { reload() }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        TextButton(onBack) { with(BackToStudentsButtonLabel) { Content() } }
        val stu = detail.value
        if (stu == null) {
            CircularProgressIndicator(color = BrandGreen)
            // Ends this column early so no tab tries to read a student that has not loaded yet.
            return@Column
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column(Modifier.weight(1f)) {
                Text(stu.name, fontWeight = FontWeight.Bold, fontSize = 18.sp, color = BrandGreen)
                Text("${stu.admissionNumber} • ${stu.programTypeLabel} • ${stu.courseName} ${stu.yearLevel}", color = Color.Gray, fontSize = 11.sp)
                // `toInt()` truncates, so an attendance of 87.9 shows as 87%.
                Text("${stu.portalLabel} • Attendance ${stu.attendancePct.toInt()}%", fontSize = 11.sp)
            }
            StatusBadge(stu.status)
        }
        // The selected index comes from looking up the current tab name in `detailTabs`.
        ScrollableTabRow(detailTabs.indexOf(tab.value), edgePadding = 0.dp) {
            detailTabs.forEach { name -> Tab(tab.value == name, { tab.value = name }, text = { Text(name) }) }
        }
        when (tab.value) {
            "Profile" -> StudentProfileTab(stu, scope, context, reload, onBack, editing, assigning)
            "Fees" -> StudentFeesTab(stu, scope, context, reload)
            "Hifz" -> StudentHifzTab(stu, scope, context, reload)
            "Exams" -> StudentExamsTab(stu, scope, context, reload)
            "Lectures" -> StudentRecordTab(
                stu.lectures.map { Triple(it.id, "${it.title} • ${it.subject} • ${it.duration}", it.videoUrl) }, context, scope, reload,
                listOf({ LectureTitleLabel.Content() }, { LectureSubjectLabel.Content() }, { LectureDurationLabel.Content() }, { LectureVideoUrlLabel.Content() }),
                { with(AddLectureLabel) { Content() } }, { OpenLectureIcon.Content() }, { DeleteLectureIcon.Content() },
                { f -> addAdminStudentLectureApi(stu.id, JSONObject().put("title", f[0]).put("subject", f[1]).put("duration", f[2]).put("video_url", f[3])) },
                { id -> deleteAdminStudentLectureApi(id) },
            )
            "Materials" -> StudentRecordTab(
                stu.materials.map { Triple(it.id, "${it.title} • ${it.subject} • ${it.fileType}", it.fileUrl) }, context, scope, reload,
                listOf({ MaterialTitleLabel.Content() }, { MaterialSubjectLabel.Content() }, { MaterialFileUrlLabel.Content() }),
                { with(AddMaterialLabel) { Content() } }, { OpenMaterialIcon.Content() }, { DeleteMaterialIcon.Content() },
                { f -> addAdminStudentMaterialApi(stu.id, JSONObject().put("title", f[0]).put("subject", f[1]).put("file_url", f[2])) },
                { id -> deleteAdminStudentMaterialApi(id) },
            )
            "Attendance" -> {
                // This is remembered inside the Attendance branch, so switching away and back
                // resets it to "present". It is read only when the add call runs, not when the
                // form is typed.
                val status = remember { mutableStateOf("present") }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    listOf("present", "absent", "leave").forEach { s -> FilterChip(status.value == s, { status.value = s }, label = { AttendanceLabelText(s) }) }
                }
                // Attendance rows carry an empty link, so `StudentRecordTab` never shows an open
                // button for them. Only date and subject are typed in, and the status comes from
                // the chips above.
                StudentRecordTab(
                    stu.attendance.map { Triple(it.id, "${it.date} • ${it.subject} • ${it.status} • ${it.markedBy}", "") }, context, scope, reload,
                    listOf({ AttendanceDateLabel.Content() }, AttendanceSubjectLabel),
                    MarkAttendanceLabel, {}, DeleteRecordIcon,
                    { f -> addAdminStudentAttendanceApi(stu.id, JSONObject().put("date", f[0]).put("subject", f[1]).put("status", status.value)) },
                    { id -> deleteAdminStudentAttendanceApi(id) },
                )
            }
            "Notices" -> {
                // With no rows, no delete buttons are drawn and the `{ false }` delete call is
                // never reached. Sent notices appear in the plain list below.
                StudentRecordTab(
                    emptyList(), context, scope, reload, listOf(NoticeTitleLabel, NoticeMessageLabel),
                    SendNotificationLabel, {}, {},
                    { f -> sendAdminStudentNoticeApi(stu.id, JSONObject().put("title", f[0]).put("message", f[1]).put("type", "GENERAL")) },
                    { false },
                )
                stu.notifications.forEach { n -> Text("${n.icon} ${n.title} • ${n.createdAt}\n${n.message}", fontSize = 12.sp) }
            }
        }
    }
    // The modals need a loaded student; returning here keeps them from opening before the first
    // fetch.
    val stu = detail.value ?: return
    if (editing.value) {
        // Seeded once when the modal enters composition. A reload while editing does not overwrite
        // typed text, but reopening seeds again from the current detail. The order here must match
        // the field order passed below.
        val fields = remember {
            listOf(stu.name, stu.programType, stu.email, stu.phone, stu.whatsapp, stu.yearLevel, stu.monthlyFee.toString(), stu.fatherName, stu.address).map { mutableStateOf(it) }
        }
        StudentDeskModal {
            EditStudentModalContent(
                stu, fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8],
                { editing.value = false }, scope, context, { editing.value = false; reload() },
            )
        }
    }
    if (assigning.value) {
        // A student with no course starts at 0L, so no radio button is selected unless some course
        // has id 0.
        val selected = remember { mutableStateOf(stu.courseId ?: 0L) }
        StudentDeskModal { AssignCourseModalContent(stu, selected, { assigning.value = false }, scope, context, { assigning.value = false; reload() }).Content() }
    }
}

/**
 * Shows the contact and fee details and raises the edit and assign flags owned by the parent
 * screen. It also launches the contact apps and runs the status, password and delete actions, each
 * of which reports back through `reload`, or through `onBack` for delete.
 */
@Composable
private fun StudentProfileTab(
    stu: AdminStudentDetail, scope: CoroutineScope, context: Context, reload: () -> Unit, onBack: () -> Unit,
    editing: MutableState<Boolean>, assigning: MutableState<Boolean>,
) {
    val confirmDelete = remember { mutableStateOf(false) }
    Text(
        "Email: ${stu.email}\nPhone: ${stu.phone} • WhatsApp: ${stu.whatsapp}\nFather: ${stu.fatherName}\nAddress: ${stu.address}\n" +
            "Fee: ${stu.symbol}${stu.monthlyFee.toInt()} ${stu.feeDueDayLabel}\nRegistered: ${stu.registeredAt} ${stu.entryTypeLabel} • Last login: ${stu.lastLoginAt}",
        fontSize = 12.sp,
    )
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Button({ editing.value = true }, colors = ButtonDefaults.buttonColors(BrandGreen)) { StudentDetailEditInfoLabel() }
        Button({ assigning.value = true }, colors = ButtonDefaults.buttonColors(RoyalBlue)) { AssignCourseButtonLabel() }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // When the WhatsApp number is blank, the phone number is used instead.
        Button({ openWhatsAppDirect(context, stu.whatsapp.ifBlank { stu.phone }, "Assalamu Alaikum ${stu.name}") }, colors = ButtonDefaults.buttonColors(EmeraldAccent)) { WhatsAppStudentLabel.Content() }
        Button({ context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${stu.email}")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }, colors = ButtonDefaults.buttonColors(AmberWarn)) { EmailStudentLabel() }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        OutlinedButton({ scope.launch { setStudentActive(stu, context, reload) } }) { with(StudentDetailSetActiveButtonLabel) { invoke() } }
        OutlinedButton({ scope.launch { setStudentInactive(stu, context, reload) } }) { with(StudentDetailInactiveButtonLabel) { invoke() } }
        OutlinedButton({ scope.launch { suspendStudent(stu, context, reload) } }) { with(StudentDetailSuspendButtonLabel) { invoke() } }
    }
    // The copy row appears only when the server supplied a non-blank temporary password.
    if (stu.tempPassword.isNotBlank()) Row(verticalAlignment = Alignment.CenterVertically) {
        StudentPasswordText(stu)
        TextButton({
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("password", stu.tempPassword))
            Toast.makeText(context, "Password copied", Toast.LENGTH_SHORT).show()
        }) { with(StudentDetailCopyButtonLabel) { invoke() } }
    }
    OutlinedButton({ scope.launch { resendStudentWelcome(stu, context, reload) } }) { with(StudentDetailResetResendButtonLabel) { invoke() } }
    // Deleting takes two taps. The first tap swaps this button for a confirm and cancel pair.
    if (!confirmDelete.value) {
        OutlinedButton({ confirmDelete.value = true }) { with(StudentDetailDeleteAccountButtonLabel) { invoke() } }
    } else Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Delete hands over `onBack` rather than `reload`, since there is no record left to
        // refetch.
        Button({ scope.launch { deleteStudent(stu, context, onBack) } }, colors = ButtonDefaults.buttonColors(DangerRed)) { with(StudentDetailConfirmDeleteButtonLabel) { invoke() } }
        OutlinedButton({ confirmDelete.value = false }) { with(StudentDetailCancelButtonLabel) { invoke() } }
    }
}

/** One course to pick in the assign dialog. */
@Composable
internal fun AssignCourseOptionRow(course: AdminCourseOption, selectedCourseId: MutableState<Long>) {
    // Clicking writes this course's id into the shared state that `assignCourseToStudent` later
    // reads.
    Row(verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selectedCourseId.value == course.id, { selectedCourseId.value = course.id })
        Text(course.name, fontSize = 13.sp)
    }
}

/** Assigns the picked course, then hands on to [onAssigned]. */
suspend fun assignCourseToStudent(stu: AdminStudentDetail, context: Context, onAssigned: () -> Unit, selectedCourseId: MutableState<Long>) {
    // The course id is read at call time, so whatever radio was picked last is sent.
    val res = assignAdminStudentCourseApi(stu.id, selectedCourseId.value)
    // A null response means no reply came back. Otherwise the server's message is shown, with
    // "Course assigned" when that field is missing.
    Toast.makeText(context, res?.optString("message", "Course assigned") ?: "Could not reach the server", Toast.LENGTH_SHORT).show()
    // This runs whether or not the assignment succeeded. As wired by the detail screen, it closes
    // the dialog and reloads either way.
    onAssigned()
}

/**
 * Shows paid and due totals, a remembered form for adding a fee, and one card per fee with pay,
 * remind and delete actions.
 */
@Composable
private fun StudentFeesTab(stu: AdminStudentDetail, scope: CoroutineScope, context: Context, reload: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        PaidFeeSummaryText(stu)()
        DueFeeSummaryText(stu)()
    }
    // Six form values. Index 2 starts as "pending" and index 3 as "cash", and the rest start
    // blank. They are not keyed, so they survive reloads.
    val form = remember { listOf("", "", "pending", "cash", "", "").map { mutableStateOf(it) } }
    Card { StudentFeesTabColumnContent(stu, form[0], form[1], form[2], form[3], form[4], form[5], scope, context, reload)() }
    stu.fees.forEach { fee ->
        Card {
            Column(Modifier.fillMaxWidth().padding(10.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    Text("${fee.month} • ${fee.symbol}${fee.amount.toInt()}", fontWeight = FontWeight.Bold, fontSize = 13.sp)
                    StatusBadge(fee.status)
                }
                // Payment details show only for fees whose status is exactly "paid".
                if (fee.status == "paid") Text("Paid ${fee.paidAt} • ${fee.paymentMethod} ${fee.transactionRef}", fontSize = 11.sp, color = Color.Gray)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The mark-paid button is hidden once a fee is paid, while remind and delete
                    // stay available.
                    if (fee.status != "paid") TextButton({ scope.launch { markFeePaid(fee, context, reload) } }, content = MarkFeePaidLabel)
                    TextButton({ scope.launch { remindFeeEmail(fee, context) } }) { FeeActionLabel(fee) }
                    IconButton({ scope.launch { deleteFee(fee, context, reload) } }, content = DeleteRecordIcon)
                }
            }
        }
    }
}

/**
 * Shows the hifz summary, an editable profile form, a form for a new session, the past sessions
 * and a voice-notes dialog.
 */
@Composable
private fun StudentHifzTab(stu: AdminStudentDetail, scope: CoroutineScope, context: Context, reload: () -> Unit) {
    val hifz = stu.hifz
    if (hifz != null) Text(
        "Sessions ${hifz.sessionCount} • Completion ${hifz.completionPercent}% • Sabaq ${hifz.sabaqAvg} • Revision ${hifz.revisionAvg} • " +
            "Tajweed ${hifz.tajweedAvg} • Fluency ${hifz.fluencyAvg} • Mistakes ${hifz.mistakesAvg}\n${hifz.latestRemark}",
        fontSize = 12.sp,
    )
    // Keyed on `hifz`, so the fields are seeded again whenever a reload brings a new hifz object,
    // and unsaved edits are replaced. Missing values become empty strings.
    val profile = remember(hifz) {
        listOf(hifz?.teacherName.orEmpty(), hifz?.currentJuz?.toString().orEmpty(), hifz?.currentSurah.orEmpty(), hifz?.completionPercent?.toString().orEmpty(), hifz?.notes.orEmpty()).map { mutableStateOf(it) }
    }
    Card {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label order must match the `profile` indices, because the save call reads the
            // fields by position.
            listOf(TeacherNameLabel, CurrentJuzLabel, CurrentSurahLabel, CompletionLabel, NotesLabel).forEachIndexed { i, label ->
                OutlinedTextField(profile[i].value, { profile[i].value = it }, Modifier.fillMaxWidth(), label = label, singleLine = true)
            }
            Button({ scope.launch { saveStudentHifzProfile(stu, context, reload, profile[0], profile[1], profile[2], profile[3], profile[4]) } },
                colors = ButtonDefaults.buttonColors(BrandGreen), content = SaveHifzProfileButtonContent)
        }
    }
    // Nine blank session fields, remembered without a key, so their text survives reloads.
    val session = remember { List(9) { mutableStateOf("") } }
    Card {
        Column {
            StudentHifzTabColumnContent(session[0], session[1], session[2], session[3], session[4], session[5], session[6], session[7], session[8], scope, stu, context, reload)
        }
    }
    hifz?.sessions?.forEach { Card { HifzSessionItem(it, scope, stu, reload) } }
    val showVoice = remember { mutableStateOf(false) }
    OutlinedButton({ showVoice.value = true }) { Text("🎙️ Voice Notes") }
    // The dialog is opened with the student's admission number and the "admin" role, and closing
    // it only clears the flag.
    if (showVoice.value) VoiceRecitationDialog(stu.admissionNumber, "admin") { showVoice.value = false }
}

/**
 * A six-field form for adding an exam result, followed by the student's existing results.
 */
@Composable
private fun StudentExamsTab(stu: AdminStudentDetail, scope: CoroutineScope, context: Context, reload: () -> Unit) {
    val form = remember { List(6) { mutableStateOf("") } }
    val labels = listOf(ExamTitleLabel, ExamSubjectLabel, ExamGradeLabel,
        ExamTotalMarksLabel, ExamObtainedLabel, ExamRemarksLabel)
    labels.forEachIndexed { i, label -> OutlinedTextField(form[i].value, { form[i].value = it }, Modifier.fillMaxWidth(), label = label, singleLine = true) }
    Button({
        // A title is required before anything is sent, and the other five fields may be blank.
        if (form[0].value.isBlank()) Toast.makeText(context, "Exam title is required", Toast.LENGTH_SHORT).show()
        else scope.launch { AddStudentExamResultAction(stu, context, reload, form[0], form[1], form[2], form[3], form[4], form[5])() }
    }, colors = ButtonDefaults.buttonColors(BrandGreen), content = AddExamResultLabel)
    stu.exams.forEach { Card { ExamResultRow(it, scope, reload)() } }
}

/**
 * A tab of simple records: a form of [labels] whose first field is required, [addCall] with the
 * typed values, then each row with an open link (when it has one) and a delete.
 */
@Composable
private fun StudentRecordTab(
    rows: List<Triple<Long, String, String>>,
    context: Context,
    scope: CoroutineScope,
    reload: () -> Unit,
    labels: List<@Composable () -> Unit>,
    addLabel: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
    openIcon: @Composable () -> Unit,
    deleteIcon: @Composable () -> Unit,
    addCall: suspend (List<String>) -> JSONObject?,
    deleteCall: suspend (Long) -> Boolean,
) {
    // One text value per label. Because each tab branch leaves composition when another tab is
    // chosen, the form starts blank again on return.
    val form = remember { labels.map { mutableStateOf("") } }
    labels.forEachIndexed { i, label -> OutlinedTextField(form[i].value, { form[i].value = it }, Modifier.fillMaxWidth(), label = label, singleLine = true) }
    Button({
        // Only the first field is checked, so the later fields may be sent empty.
        if (form[0].value.isBlank()) Toast.makeText(context, "Fill in the required fields", Toast.LENGTH_SHORT).show()
        else scope.launch {
            // The values are trimmed and passed in label order, which the callers' `f[0]`, `f[1]`
            // and so on rely on.
            val res = addCall(form.map { it.value.trim() })
            Toast.makeText(context, res?.optString("message", "Saved") ?: "Could not reach the server", Toast.LENGTH_SHORT).show()
            // The form is cleared only when the server reports `success` true. `reload()` runs
            // after every attempt, including failures.
            if (res?.optBoolean("success") == true) form.forEach { it.value = "" }
            reload()
        }
    }, colors = ButtonDefaults.buttonColors(BrandGreen), content = addLabel)
    rows.forEach { (id, text, url) ->
        Card {
            Row(Modifier.fillMaxWidth().padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text, Modifier.weight(1f), fontSize = 12.sp)
                // A row gets an open button only when its link is non-blank. A link that no
                // installed app handles shows a toast instead of throwing.
                if (url.isNotBlank()) IconButton({
                    try {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, "No app can open this link", Toast.LENGTH_SHORT).show()
                    }
                }, content = openIcon)
                // The delete result is ignored, and the list is reloaded either way, so the row
                // disappears only if the server really removed it.
                IconButton({ scope.launch { deleteCall(id); reload() } }, content = deleteIcon)
            }
        }
    }
}
