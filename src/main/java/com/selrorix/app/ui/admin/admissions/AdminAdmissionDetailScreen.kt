/*
 * Shows one admission in full and lets the admin change its status, delete it or register it as a
 * student. The screen asks the view model to load the admission, then watches the shared detail
 * and loading flows. It renders only a record whose id or admission number matches the requested
 * key. Status changes and deletion go through the view model, while registration calls a suspend
 * API directly and reports the reply in a toast.
 */
package com.selrorix.app.ui.admin.admissions

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.AdmissionStatus
import com.selrorix.app.ui.admin.registerAdminStudentFromAdmissionApi
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch

/** One admission's dossier, with its status actions, deletion and registration as a student. */
@Composable
fun AdminAdmissionDetailScreen(
    admissionId: String,
    viewModel: AdmissionViewModel,
    onBack: () -> Unit,
    onRegistered: (String) -> Unit
) {
    // Keyed on admissionId, so opening another admission triggers a fresh load while ordinary
    // recompositions do not.
    LaunchedEffect(admissionId) { viewModel.loadAdmission(admissionId) }
    val loaded by viewModel.detailState.collectAsState()
    val loading by viewModel.isDetailLoading.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Saveable so a typed reason survives rotation; the preset text is what Reject sends if the
    // admin leaves the field untouched.
    var reason by rememberSaveable { mutableStateOf("Criteria not fulfilled") }
    // Remembered so the formatter is built only once, using the device locale, before it is handed
    // to the payment rows.
    val sdf = remember { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()) }
    // The detail state can still hold the previously opened admission, so a record is shown only
    // when its id or admission number equals the requested key. The key can be either one, because
    // the list opens by admission number when the id is blank.
    val adm = loaded?.takeIf { it.id == admissionId || it.admissionNumber == admissionId }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        TextButton(onClick = onBack) { Text("← Back to Admissions") }
        if (adm == null) {
            // When no matching record is present, a spinner shows while loading and "Admission not
            // found" shows afterwards; return@Column then skips the rest of the column.
            if (loading) CircularProgressIndicator() else Text("Admission not found")
            return@Column
        }
        Row {
            AdmissionNumberText(adm)
            AdmissionStatusText(adm, Color(adm.admissionStatus.colorHex))
        }
        Text(adm.name, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Text("${adm.courseName} ${adm.courseDuration.orEmpty()}", color = MaterialTheme.colorScheme.onSurfaceVariant)
        // The reason line appears only for rejected admissions that carry a non-blank reason.
        if (adm.admissionStatus == AdmissionStatus.REJECTED && !adm.rejectionReason.isNullOrBlank()) {
            Text("Rejection Reason: ${adm.rejectionReason}", color = Color(AdmissionStatus.REJECTED.colorHex))
        }
        DossierCard("Personal") { AdmissionPersonalDossierRows(adm) }
        DossierCard("Qualification") { AdmissionQualificationDossierRows(adm) }
        DossierCard("Payment") { AdmissionPaymentDossierRows(adm, sdf) }
        DossierCard("Other") { AdmissionMiscDossierRows(adm) }

        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Approve and Review send only the status name, and Reject alone passes the typed
            // reason in the last argument.
            Button(
                onClick = { viewModel.updateStatus(adm.id, AdmissionStatus.APPROVED.name, null, null) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF15803D))
            ) { Text("Approve") }
            Button(
                onClick = { viewModel.updateStatus(adm.id, AdmissionStatus.UNDER_REVIEW.name, null, null) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD97706))
            ) { Text("Review") }
        }
        OutlinedTextField(value = reason, onValueChange = { reason = it }, label = { Text("Rejection Reason") }, modifier = Modifier.fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(
                onClick = { viewModel.updateStatus(adm.id, AdmissionStatus.REJECTED.name, null, reason) },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFDC2626))
            ) { Text("Reject") }
            // Returns to the list straight after requesting deletion, without a confirmation and
            // without waiting for the result.
            OutlinedButton(onClick = { viewModel.deleteAdmission(adm.id); onBack() }) { Text("Delete") }
        }
        // Registration is offered only once the admission is APPROVED.
        if (adm.admissionStatus == AdmissionStatus.APPROVED) {
            Button(onClick = {
                scope.launch {
                    // Runs in the composition's coroutine scope; a non-numeric id is sent as 0.
                    val res = registerAdminStudentFromAdmissionApi(adm.id.toLongOrNull() ?: 0L)
                    // Shows the response's message when it is present and non-empty; otherwise it
                    // shows "Network error.", which also covers a null response.
                    Toast.makeText(context, res?.optString("message")?.takeIf { it.isNotEmpty() } ?: "Network error.", Toast.LENGTH_LONG).show()
                    // Navigates on only when the success flag is explicitly true, passing the
                    // admission number rather than the id.
                    if (res?.optBoolean("success") == true) onRegistered(adm.admissionNumber)
                }
            }, modifier = Modifier.fillMaxWidth()) { Text("Register as Student") }
        }
    }
}

/**
 * Groups a titled set of rows in a full-width card; the rows lambda runs in the inner Column's
 * scope.
 */
@Composable
private fun DossierCard(title: String, rows: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp)) {
            Text(title, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.primary)
            rows()
        }
    }
}

/**
 * Gives the label 40% of the width and the value 60%; a null value shows as empty text.
 */
@Composable
fun DossierRow(label: String, value: String?) {
    Row(Modifier.fillMaxWidth().padding(vertical = 3.dp)) {
        Text(label, Modifier.weight(0.4f), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value.orEmpty(), Modifier.weight(0.6f), fontSize = 13.sp)
    }
}
