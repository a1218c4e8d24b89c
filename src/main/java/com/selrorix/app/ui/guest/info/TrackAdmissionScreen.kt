package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.repository.AdmissionStatusTrackResult
import com.selrorix.app.data.repository.AdmissionTrackerClient
import kotlinx.coroutines.launch

/** Finds an admission by its number, email or mobile and shows its status and payment. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TrackAdmissionScreen(onBack: () -> Unit, onOpenWhatsApp: () -> Unit) {
    val query = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<AdmissionStatusTrackResult?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Track Admission", fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text("Enter your admission number, the email or the mobile number you applied with.", fontSize = 13.sp)
                    OutlinedTextField(
                        query.value, { query.value = it }, Modifier.fillMaxWidth(),
                        label = { Text("Admission No., Email or Mobile") },
                        leadingIcon = { Icon(Icons.Default.Search, null) },
                        singleLine = true, shape = RoundedCornerShape(12.dp),
                    )
                    Button(
                        onClick = {
                            isLoading.value = true
                            errorMessage.value = null
                            scope.launch {
                                AdmissionTrackerClient.track(query.value).fold(
                                    onSuccess = { result.value = it },
                                    onFailure = { result.value = null; errorMessage.value = it.message },
                                )
                                isLoading.value = false
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(50.dp),
                        enabled = query.value.isNotBlank() && !isLoading.value,
                        shape = RoundedCornerShape(14.dp),
                    ) {
                        if (isLoading.value) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                        else Text("Track Status", fontWeight = FontWeight.Bold)
                    }
                }
            }
            errorMessage.value?.let { message ->
                item {
                    Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
                        Column(Modifier.fillMaxWidth().padding(16.dp)) {
                            Text("Not Found", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onErrorContainer)
                            Text(message, fontSize = 13.sp, color = MaterialTheme.colorScheme.onErrorContainer)
                        }
                    }
                }
            }
            result.value?.let { admission -> item { TaStatusCard(admission) } }
            item {
                OutlinedButton(onClick = onOpenWhatsApp, modifier = Modifier.fillMaxWidth()) {
                    Icon(Icons.AutoMirrored.Filled.Chat, null, Modifier.size(18.dp), tint = Color(0xFF25D366))
                    Text("  Need help? Chat on WhatsApp")
                }
            }
        }
    }
}

@Composable
private fun TaStatusCard(admission: AdmissionStatusTrackResult) {
    val statusColor = when {
        admission.isApproved -> Color(0xFF15803D)
        admission.status.equals("rejected", ignoreCase = true) -> Color(0xFFDC2626)
        else -> Color(0xFFB45309)
    }
    Card(
        shape = RoundedCornerShape(16.dp),
        border = BorderStroke(1.5.dp, statusColor),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(admission.statusLabel, color = statusColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            if (admission.statusDescription.isNotBlank()) Text(admission.statusDescription, fontSize = 13.sp)
            TaRow("Admission No.", admission.admissionNumber)
            TaRow("Name", admission.name)
            TaRow("Course", admission.courseName + (admission.courseDuration?.let { " ($it)" } ?: ""))
            TaRow("Applied", admission.createdAt.orEmpty())
            TaRow("Payment", "${admission.paymentStatus} · ${admission.paymentCurrency} ${"%.2f".format(admission.paymentAmount)}")
            TaRow("Paid via", admission.paymentGateway)
            admission.paidAt?.let { TaRow("Paid on", it) }
            Text(
                if (admission.isPaid) "Fee received" else "Fee not yet received",
                color = if (admission.isPaid) Color(0xFF15803D) else Color(0xFFB45309),
                fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

@Composable
private fun TaRow(label: String, value: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text(label, Modifier.weight(0.35f), fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value.ifBlank { "—" }, Modifier.weight(0.65f), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}
