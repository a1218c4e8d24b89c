/*
 * Shows the admin roster of students with search, program and status filters, a field for a bulk
 * fee month, and forms for adding one student or messaging all of them. The filter values live in
 * remembered states. Any change to them restarts a LaunchedEffect that calls
 * adminStudentsDeskRefresh, which cancels the previous fetch through one file-level job and writes
 * the fetched list into students. Setting viewingStudentId, which the card items are given,
 * replaces the whole desk with the detail screen until its back action clears the id and reloads.
 * A successful manual add closes the form and opens the new student the same way.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The students desk: the roster with program, status and search filters, a month's fees for all,
 * a student added by hand or messaged in bulk; a tapped student opens in place.
 */
@Composable
fun AdminStudentsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Holds the last fetched roster. Only a refresh job that was not cancelled replaces it.
    val students = remember { mutableStateOf<List<AdminStudent>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val programFilter = remember { mutableStateOf("all") }
    val statusFilter = remember { mutableStateOf("all") }
    val searchQuery = remember { mutableStateOf("") }
    val viewingStudentId = remember { mutableStateOf<Long?>(null) }
    val showAdd = remember { mutableStateOf(false) }
    val showBulkMessage = remember { mutableStateOf(false) }
    val bulkMonth = remember { mutableStateOf("") }
    // The states are read inside the launched job, not when this lambda is built. Every reload
    // therefore fetches with whatever filters hold at that moment, whether it comes from the
    // effect or from the detail screen's back action.
    val reload = { adminStudentsDeskRefresh(scope, isLoading, programFilter, searchQuery, statusFilter, students) }
    // The keys are the three filter values, so the effect runs once on first composition and again
    // whenever any of them changes. Each keystroke in the search box starts a fetch, and the
    // shared job cancels the one before it.
    LaunchedEffect(programFilter.value, statusFilter.value, searchQuery.value) { reload() }

    val openId = viewingStudentId.value
    // While a student is open, the desk returns early, so the roster and both modals are not
    // composed. onBack clears the id and reloads so that changes made on the detail screen show in
    // the list.
    if (openId != null) {
        AdminStudentDetailScreen(openId, onBack = { viewingStudentId.value = null; reload() })
        return
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button({ showAdd.value = true }, colors = ButtonDefaults.buttonColors(BrandGreen)) { AddStudentManuallyLabel.invoke(this) }
            OutlinedButton({ showBulkMessage.value = true }) { MessageStudentsLabel.invoke(this) }
        }
        OutlinedTextField(
            searchQuery.value, { searchQuery.value = it }, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = { StudentSearchPlaceholder.invoke() }, leadingIcon = { StudentSearchIcon.invoke() },
        )
        LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            item { ProgramFilterAllChip(programFilter)(this) }
            item { ProgramFilterAlimChip(programFilter)(this) }
            item { ProgramFilterHifzChip(programFilter)(this) }
            item { StatusFilterActiveChip(statusFilter)(this) }
            item { StatusFilterSuspendedChip(statusFilter)(this) }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedTextField(bulkMonth.value, { bulkMonth.value = it }, Modifier.weight(1f), label = BulkFeeMonthLabel, singleLine = true)
            // The bulk action is launched in the desk's scope, outside the refresh job, so
            // changing a filter does not cancel it.
            Button({ scope.launch { BulkGenerateFeesAction(context, reload, bulkMonth)() } }, colors = ButtonDefaults.buttonColors(EmeraldAccent), content = GenerateButtonContent)
        }
        // The spinner sits above the list, which keeps showing the previous results until the new
        // fetch lands.
        if (isLoading.value) CircularProgressIndicator(color = BrandGreen)
        val items = students.value
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by student id, so ids must be unique within the list, because
            // LazyColumn throws on duplicate keys.
            items(
                count = items.size,
                key = { items[it].id },
                contentType = AdminStudentsDeskItemContentType(AdminStudentsDeskDefaultContentType, items),
                itemContent = AdminStudentsDeskItemContent(items, viewingStudentId, context, scope, isLoading, programFilter, searchQuery, statusFilter, students),
            )
        }
    }
    if (showAdd.value) {
        // Nine form states are created when the form opens: index 0 starts as "alim", index 8 as
        // "INR", and the rest are empty. They are remembered inside the if, so closing the form
        // drops them and reopening starts again from these defaults.
        val fields = remember { List(9) { mutableStateOf(if (it == 0) "alim" else if (it == 8) "INR" else "") } }
        StudentDeskModal { AddManualStudentModalContent(
            fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8],
            { showAdd.value = false }, context, scope, { id -> viewingStudentId.value = id },
        ).Content() }
    }
    if (showBulkMessage.value) {
        // Title and message are remembered only while the dialog is shown, so each opening starts
        // blank.
        val title = remember { mutableStateOf("") }
        val message = remember { mutableStateOf("") }
        StudentDeskModal {
            Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) { BulkMessageIcon(); MessageToAllStudentsLabel() }
                OutlinedTextField(title.value, { title.value = it }, label = { TitleRequiredLabel.Content() }, singleLine = true)
                OutlinedTextField(message.value, { message.value = it }, label = MessageLabel)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton({ showBulkMessage.value = false }) { Text("Cancel") }
                    Button(
                        { scope.launch { sendBulkStudentMessage(context, { showBulkMessage.value = false }, title, message, mutableStateOf("GENERAL"), mutableStateOf("all")) } },
                        colors = ButtonDefaults.buttonColors(BrandGreen),
                    ) { Text("Send") }
                }
            }
        }
    }
}

/** A form over the desk: a dialog-like card filling the desk's area. */
@Composable
internal fun StudentDeskModal(content: @Composable () -> Unit) {
    // Fills all the space its parent offers with an opaque white background behind the content.
    Surface(Modifier.fillMaxSize(), color = Color.White) { content() }
}

/**
 * One job for the whole file, shared by every desk instance, so starting any refresh cancels
 * whichever refresh was still running.
 */
private var studentsDeskRefreshJob: Job? = null

/** Reloads the roster with the current filters in [scope]. */
fun adminStudentsDeskRefresh(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    programFilter: MutableState<String>,
    searchQuery: MutableState<String>,
    statusFilter: MutableState<String>,
    students: MutableState<List<AdminStudent>>,
) {
    // Cancelling first means only the latest request may write results; the earlier job stops at
    // its next cancellation check.
    studentsDeskRefreshJob?.cancel()
    studentsDeskRefreshJob = scope.launch {
        isLoading.value = true
        val fetched = fetchAdminStudentsApi(programFilter.value, searchQuery.value, statusFilter.value)
        // If this job was cancelled while the fetch ran, ensureActive throws here. Stale results
        // then never overwrite newer ones, and isLoading is left for the newer job to clear.
        ensureActive()
        students.value = fetched
        isLoading.value = false
    }
}

fun readProgramFilter(programFilter: MutableState<String>) = programFilter.value
fun writeProgramFilter(programFilter: MutableState<String>, value: String) { programFilter.value = value }
fun readStatusFilter(statusFilter: MutableState<String>) = statusFilter.value
fun writeStatusFilter(statusFilter: MutableState<String>, value: String) { statusFilter.value = value }
/**
 * Declared with in Long so that a MutableState<Long?> is accepted; only non-null ids are written
 * through it.
 */
fun setViewingStudentId(viewingStudentId: MutableState<in Long>, id: Long) { viewingStudentId.value = id }

/** One roster card: who, program and course, status, fee status, and the row's actions. */
internal fun AdminStudentCardContent(
    stu: AdminStudent,
    context: Context,
    viewingStudentId: MutableState<Long?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    programFilter: MutableState<String>,
    searchQuery: MutableState<String>,
    statusFilter: MutableState<String>,
    students: MutableState<List<AdminStudent>>,
): @Composable ColumnScope.() -> Unit = {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stu.name, fontWeight = FontWeight.Bold, fontSize = 14.sp)
            StatusBadge(stu.status)
        }
        Text("${stu.admissionNumber} • ${stu.programTypeLabel} • ${stu.courseName}", color = Color.Gray, fontSize = 11.sp)
        // The fee is truncated by toInt, so 1499.99 shows as 1499, with the symbol prefixed and no
        // space between them.
        Text("Fee: ${stu.symbol}${stu.monthlyFee.toInt()} • ${stu.feeStatus} • Attendance ${stu.attendancePct}%", fontSize = 11.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            OutlinedButton(StudentStatusAction(scope, stu, context, isLoading, programFilter, searchQuery, statusFilter, students)) {
                // Only the exact status "active" shows Suspend; any other value, including an
                // unknown one, shows Activate.
                Text(if (stu.status == "active") "Suspend" else "Activate", fontSize = 11.sp)
            }
            OutlinedButton(WhatsAppFeeReminder(stu, context)) { Text("💬 WhatsApp", fontSize = 11.sp) }
        }
    }
}

/** Suspends an active student, activates any other. */
internal fun StudentStatusBlock(
    stu: AdminStudent,
    context: Context,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    programFilter: MutableState<String>,
    searchQuery: MutableState<String>,
    statusFilter: MutableState<String>,
    students: MutableState<List<AdminStudent>>,
): suspend CoroutineScope.() -> Unit = {
    if (stu.status == "active") suspendStudentAndRefresh(stu, context, scope, isLoading, programFilter, searchQuery, statusFilter, students)
    else ActivateStudentAction(scope, stu, context, isLoading, programFilter, searchQuery, statusFilter, students)()
}

/**
 * Each pair reads or writes the one state passed in, with no trimming or checks.
 */
fun programTypeValue(state: MutableState<String>) = state.value
fun setProgramTypeValue(state: MutableState<String>, value: String) { state.value = value }
fun nameValue(state: MutableState<String>) = state.value
fun setNameValue(state: MutableState<String>, value: String) { state.value = value }
fun emailValue(state: MutableState<String>) = state.value
fun setEmailValue(state: MutableState<String>, value: String) { state.value = value }
fun phoneValue(state: MutableState<String>) = state.value
fun setPhoneValue(state: MutableState<String>, value: String) { state.value = value }
fun whatsappValue(state: MutableState<String>) = state.value
fun setWhatsappValue(state: MutableState<String>, value: String) { state.value = value }
fun courseNameValue(state: MutableState<String>) = state.value
fun setCourseNameValue(state: MutableState<String>, value: String) { state.value = value }
fun yearLevelValue(state: MutableState<String>) = state.value
fun setYearLevelValue(state: MutableState<String>, value: String) { state.value = value }
fun monthlyFeeValue(state: MutableState<String>) = state.value
fun setMonthlyFeeValue(state: MutableState<String>, value: String) { state.value = value }
fun feeCurrencyValue(state: MutableState<String>) = state.value
fun setFeeCurrencyValue(state: MutableState<String>, value: String) { state.value = value }

/** Creates the student from the form; on success closes it and hands on the new id. */
suspend fun addManualStudentSave(
    context: Context,
    onCreated: (Long) -> Unit,
    onDismiss: () -> Unit,
    name: MutableState<String>,
    programType: MutableState<String>,
    email: MutableState<String>,
    phone: MutableState<String>,
    whatsapp: MutableState<String>,
    courseName: MutableState<String>,
    yearLevel: MutableState<String>,
    monthlyFee: MutableState<String>,
    feeCurrency: MutableState<String>,
) {
    // Only the name is trimmed; the other fields go as typed. The fee is parsed as a double, so
    // "1500" sends 1500.0, and blank or non-numeric text sends 0.0.
    val payload = JSONObject()
        .put("name", name.value.trim()).put("program_type", programType.value).put("email", email.value)
        .put("phone", phone.value).put("whatsapp", whatsapp.value).put("course_name", courseName.value)
        .put("year_level", yearLevel.value).put("monthly_fee", monthlyFee.value.toDoubleOrNull() ?: 0.0).put("fee_currency", feeCurrency.value)
    val res = createAdminStudentApi(payload)
    // A null response shows the unreachable message; a response without a message field shows the
    // default text.
    Toast.makeText(context, res?.optString("message", "Student created") ?: "Could not reach the server", Toast.LENGTH_SHORT).show()
    // Only an explicit success of true closes the form. Otherwise the toast is all that happens
    // and the typed fields remain.
    if (res?.optBoolean("success") == true) {
        onDismiss()
        // Dismiss runs before the id is handed on, and a missing id field reads as 0 through
        // optLong.
        onCreated(res.optLong("id"))
    }
}
