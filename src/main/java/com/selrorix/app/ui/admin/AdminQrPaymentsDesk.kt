/*
 * Manages payment by QR: the saved QR image and UPI details, plus the students' fee submissions
 * waiting to be checked. The desk loads both through refreshQrPayments whenever the status filter
 * changes and lists the submissions. Tapping one opens a detail dialog where its screenshot is
 * decoded and the admin can verify or reject it. Picking a new QR image, saving details and acting
 * on a submission all go through helpers that receive the same state holders they need to reload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.selrorix.app.notifications.AppNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** QR_PAYMENTS desk: the official payment QR and UPI details, and the students' screenshots to verify. */
@Composable
fun AdminQrPaymentsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The manager is fetched once per entry into the desk and handed to every verify action.
    val notifManager = remember { AppNotificationManager.getInstance(context) }
    val qrSettings = remember { mutableStateOf<PaymentQrSettings?>(null) }
    val submissions = remember { mutableStateOf<List<QrFeeSubmission>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    // Changing this value re-keys the load effect below, so each filter change refetches. "all" is
    // the starting filter.
    val statusFilter = remember { mutableStateOf("all") }
    val isSavingQr = remember { mutableStateOf(false) }
    val showEditQrDialog = remember { mutableStateOf(false) }
    val selectedSubmission = remember { mutableStateOf<QrFeeSubmission?>(null) }
    val upi = remember { mutableStateOf("") }
    val holder = remember { mutableStateOf("") }
    val note = remember { mutableStateOf("") }
    // GetContent hands back null when the picker is cancelled, so nothing is uploaded then. A
    // picked image is uploaded in a coroutine on the desk's scope.
    val qrPickerLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) scope.launch { uploadPickedQr(context, isSavingQr, uri, qrSettings, scope, isLoading, statusFilter, submissions) }
    }
    // Keyed on the filter value itself, so the first composition loads too. The effect only starts
    // the launch and returns.
    LaunchedEffect(statusFilter.value) { refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions) }
    // Runs on first composition and each time the edit dialog opens or closes. It copies the saved
    // details, or a default PaymentQrSettings when none are loaded, into the editor fields, so
    // each opening starts from saved values and unsaved edits are dropped.
    LaunchedEffect(showEditQrDialog.value) {
        val s = qrSettings.value ?: PaymentQrSettings()
        upi.value = s.upiId; holder.value = s.accountHolder; note.value = s.bankNote
    }

    LazyColumn(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { QrSettingsCard(qrSettings, isSavingQr, qrPickerLauncher, showEditQrDialog) }
        item(content = SubmissionsHeader(submissions, statusFilter))
        if (isLoading.value) item { CircularProgressIndicator(color = BrandGreen) }
        // The list is read once per lazy build, and items are placed by index with no keys.
        val list = submissions.value
        items(list.size) { index ->
            AdminQrPaymentsDeskItemContent(list, selectedSubmission, scope, context, notifManager, isLoading, statusFilter, qrSettings, submissions).invoke(this, index)
        }
    }

    if (showEditQrDialog.value) {
        Dialog(onDismissRequest = { showEditQrDialog.value = false }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Card(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(18.dp)) {
                AdminQrDetailsEditor(upi, holder, note, showEditQrDialog, scope, context, isLoading, statusFilter, qrSettings, submissions)()
            }
        }
    }

    // The remarks and isActing holders are keyed on the submission, so opening another one starts
    // with blank remarks and enabled buttons.
    selectedSubmission.value?.let { sub ->
        val remarks = remember(sub) { mutableStateOf("") }
        val isActing = remember(sub) { mutableStateOf(false) }
        // The student app sends the screenshot as a data URL; anything else is fetched.
        val screenshot by produceState<ImageBitmap?>(null, sub) {
            // While the image loads, and whenever decoding yields nothing, screenshot is null and
            // the dialog shows the "No screenshot image" text instead.
            value = if (sub.screenshotUrl.startsWith("data:")) {
                // Everything after the first comma is taken as Base64, which drops the data URL's
                // media-type prefix. Base64.decode throws on malformed text.
                val bytes = Base64.decode(sub.screenshotUrl.substringAfter(','), Base64.DEFAULT)
                // BitmapFactory returns null for bytes it cannot decode, which leaves the fallback
                // text showing.
                BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()
            } else loadRemoteBitmap(sub.screenshotUrl)
        }
        Dialog(onDismissRequest = { selectedSubmission.value = null }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            Card(Modifier.fillMaxWidth().padding(16.dp), shape = RoundedCornerShape(18.dp)) {
                Column(Modifier.padding(18.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text("${sub.studentName} (${sub.admissionNumber})", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    // toInt drops the fraction, so an amount of 499.99 shows as 499, after the
                    // currency symbol from the submission.
                    Text("${sub.month} • ${sub.symbol}${sub.amount.toInt()} • UTR ${sub.utrNumber}", fontSize = 12.sp)
                    if (sub.notes.isNotBlank()) Text(sub.notes, fontSize = 12.sp, color = Color.Gray)
                    screenshot?.let { Image(it, "Payment screenshot", Modifier.fillMaxWidth().heightIn(max = 320.dp)) }
                        ?: Text("No screenshot image", fontSize = 11.sp, color = Color.Gray)
                    // Only a submission still in "pending_verification" can be acted on here. Any
                    // other status shows just its stored remarks, if they are not blank.
                    if (sub.status == "pending_verification") {
                        OutlinedTextField(remarks.value, { remarks.value = it }, label = { AdminRemarksLabel() }, modifier = Modifier.fillMaxWidth())
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            // isActing is set before the coroutine starts, so both buttons disable
                            // on the next frame. Reject and verify each receive isActing and
                            // selectedSubmission along with the reload holders.
                            OutlinedButton(onClick = {
                                isActing.value = true
                                scope.launch { rejectQrSubmission(sub, context, remarks, isActing, selectedSubmission, scope, isLoading, statusFilter, qrSettings, submissions) }
                            }, enabled = !isActing.value, modifier = Modifier.weight(1f)) { RejectButtonLabel() }
                            // Verify also gets the notification manager, which reject does not.
                            Button(onClick = {
                                isActing.value = true
                                scope.launch { verifyQrSubmission(sub, context, notifManager, remarks, isActing, selectedSubmission, scope, isLoading, statusFilter, qrSettings, submissions) }
                            }, enabled = !isActing.value, modifier = Modifier.weight(1f), colors = ButtonDefaults.buttonColors(containerColor = EmeraldAccent)) { VerifyAndAddToFeesButtonLabel() }
                        }
                    } else if (sub.adminRemarks.isNotBlank()) Text("Remarks: ${sub.adminRemarks}", fontSize = 12.sp)
                    // Closing only clears the selection. Any remarks typed so far go with it,
                    // since they are keyed on the submission.
                    TextButton(onClick = { selectedSubmission.value = null }) { CloseLabel.invoke(this) }
                }
            }
        }
    }
}

/** Reloads the QR settings (none while no QR image is set) and the submissions of the chosen status. */
fun refreshQrPayments(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    qrSettings: MutableState<PaymentQrSettings?>,
    submissions: MutableState<List<QrFeeSubmission>>
) {
    // Runs on the caller's scope and reads the filter when it starts. A filter changed mid-fetch
    // is picked up only by the load that the change itself triggers.
    scope.launch {
        isLoading.value = true
        val (settings, list) = fetchAdminQrPaymentsApi(statusFilter.value)
        // A blank image address discards any UPI ID, holder and note that came with it.
        qrSettings.value = settings.takeIf { it.qrImageUrl.isNotBlank() }
        submissions.value = list
        isLoading.value = false
    }
}

/** The last part of the QR image's address. */
val PaymentQrSettings.fileName: String get() = qrImageUrl.substringAfterLast('/')

/** The UPI ID, account holder and note as shown under the active QR. */
val PaymentQrSettings.bankDetails: String? get() =
    listOf("UPI ID: $upiId", "Account Holder: $accountHolder", bankNote).filter { it.isNotBlank() }.joinToString("\n").ifBlank { null }

/** The quick "verify & add to fees" of a pending submission in the list. */
internal fun SubmissionActionBlock(
    sub: QrFeeSubmission,
    context: Context,
    notifManager: AppNotificationManager,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    qrSettings: MutableState<PaymentQrSettings?>,
    submissions: MutableState<List<QrFeeSubmission>>
): suspend CoroutineScope.() -> Unit = { verifyQrSubmission(sub, context, notifManager, scope, isLoading, statusFilter, qrSettings, submissions) }

/** One submission: student, month, amount, UTR, status and, while pending, the quick verify. */
@Composable
internal fun ColumnScope.AdminQrSubmissionContent(
    submission: QrFeeSubmission,
    isPending: Boolean,
    selectedSubmission: MutableState<QrFeeSubmission?>,
    scope: CoroutineScope,
    context: Context,
    notifManager: AppNotificationManager,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    qrSettings: MutableState<PaymentQrSettings?>,
    submissions: MutableState<List<QrFeeSubmission>>
) {
    // Uses the same layout as the detail dialog's header: name with admission number, then month,
    // symbol, truncated amount and UTR, then createdAt as sent.
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("${submission.studentName} (${submission.admissionNumber})", fontSize = 14.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            StatusBadge(submission.status)
        }
        Text("${submission.month} • ${submission.symbol}${submission.amount.toInt()} • UTR ${submission.utrNumber}", fontSize = 12.sp)
        Text(submission.createdAt, fontSize = 11.sp, color = Color.Gray)
        // The caller decides isPending. The quick verify acts straight from the list without
        // opening the detail dialog.
        if (isPending) {
            Button(
                onClick = LaunchSubmissionAction(scope, submission, context, notifManager, isLoading, statusFilter, qrSettings, submissions),
                colors = ButtonDefaults.buttonColors(containerColor = EmeraldAccent)
            ) { VerifyAndAddToFeesButtonLabel() }
        }
    }
}
