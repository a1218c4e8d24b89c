/*
 * Builds the certificate register: an issue form at the top, then one card per certificate. Four
 * text states feed storeAdminCertificateApi. On success the form clears and
 * adminCertificatesDeskRefresh reloads the list. The same refresh runs on first composition and
 * from the count header. Each card's toggle is handed the scope, list and loading states along
 * with the certificate it acts on.
 */
package com.selrorix.app.ui.admin

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads the certificate register into [certs]. */
internal fun adminCertificatesDeskRefresh(scope: CoroutineScope, isLoading: MutableState<Boolean>, certs: MutableState<List<AdminCertificate>>) {
    // Sets the loading flag around the fetch, and the list is replaced in one write.
    scope.launch {
        isLoading.value = true
        certs.value = fetchAdminCertificatesApi()
        isLoading.value = false
    }
}

/** The certificate register: issue a certificate, then revoke or re-verify each Sanad. */
@Composable
internal fun AdminCertificatesDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val certs = remember { mutableStateOf<List<AdminCertificate>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    // Four field states in the same order as the labels below: name, program, number, grade. The
    // destructuring at submit depends on exactly this order and count.
    val fields = remember { List(4) { mutableStateOf("") } }
    // True while a submit is in flight. It disables the issue button so a double tap cannot post
    // twice.
    val issuing = remember { mutableStateOf(false) }
    // Keyed on Unit, so the register loads once when the desk first composes.
    LaunchedEffect(Unit) { adminCertificatesDeskRefresh(scope, isLoading, certs) }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        item {
            DeskCard {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    IssueIcon()
                    Text(" Issue a Certificate", fontWeight = FontWeight.Bold, color = BrandGreen)
                }
                // The index i links each label to its field state. Reordering the labels without
                // reordering the submit code would swap the values.
                listOf(StudentFullNameLabel, ProgramTitleLabel, CertificateNumberLabel, GradeDivisionLabel).forEachIndexed { i, label ->
                    OutlinedTextField(fields[i].value, { fields[i].value = it }, Modifier.fillMaxWidth(), label = label, singleLine = true)
                }
                Button(
                    onClick = {
                        issuing.value = true
                        scope.launch {
                            // Values are trimmed before sending. For example, "  A-102 " is sent
                            // as "A-102".
                            val (name, program, number, grade) = fields.map { it.value.trim() }
                            val ok = storeAdminCertificateApi(name, program, number, grade)
                            // Cleared on both success and failure, so the button re-enables either
                            // way.
                            issuing.value = false
                            Toast.makeText(context, if (ok) "Certificate $number registered" else "Could not register the certificate", Toast.LENGTH_SHORT).show()
                            if (ok) {
                                // The form clears only on success. After a failure the typed
                                // values stay for another try.
                                fields.forEach { it.value = "" }
                                adminCertificatesDeskRefresh(scope, isLoading, certs)
                            }
                        }
                    },
                    enabled = !issuing.value,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = BrandGreen),
                    content = IssueRegisterButtonContent
                )
            }
        }
        item {
            // The header shows a loading text or the count, and its action triggers the same
            // refresh.
            DeskCountHeader(if (isLoading.value) "Loading certificates…" else "${certs.value.size} certificates") {
                adminCertificatesDeskRefresh(scope, isLoading, certs)
            }
        }
        // Keyed by id, so each card's state stays with its certificate when the list reorders
        // after a refresh.
        items(certs.value, key = { it.id }) { cert ->
            DeskCard {
                Text(cert.studentName, fontWeight = FontWeight.Bold, color = BrandGreen)
                Text("${cert.certificateNumber} • ${cert.programName}", fontSize = 12.sp)
                Text("Grade ${cert.grade} • Issued ${cert.issuedDate}", fontSize = 12.sp)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    StatusBadge(cert.status)
                    // The button gets a click handler built for this certificate, along with the
                    // states it needs to reload.
                    OutlinedButton(onClick = AdminCertificateToggle(scope, certs, isLoading, cert, context)) { AdminCertificateButtonLabel(cert) }
                }
            }
        }
    }
}
