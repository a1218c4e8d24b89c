/*
 * Draws the admin card for the payment QR setup and picks its content from qrSettings.value on
 * each composition. With no settings, it shows a warning and an upload button that opens an image
 * picker through the passed launcher; the button shows loading while isSavingQr is true. With
 * settings, it shows an active status row with the file name, the bank details when present, and
 * an edit button that only sets showEditQrDialog to true. The caller owns all four parameters:
 * this card reads qrSettings and isSavingQr and writes only showEditQrDialog.
 */
package com.selrorix.app.ui.admin

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The card reads the states' values during composition, so it recomposes when the caller changes
 * qrSettings or isSavingQr.
 */
@Composable
fun QrSettingsCard(
    qrSettings: MutableState<PaymentQrSettings?>,
    isSavingQr: MutableState<Boolean>,
    qrPickerLauncher: ManagedActivityResultLauncher<String, Uri?>,
    showEditQrDialog: MutableState<Boolean>
) {
    Card(
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
        shape = RoundedCornerShape(18.dp),
        border = BorderStroke(1.dp, Color(0xFF0F3D2E).copy(0.25f)),
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(Modifier.padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("⚙️", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            Text("QR Payment Settings", style = MaterialTheme.typography.titleMedium)

            // Binding the value to s lets the else branch use it as non-null without reading the
            // state a second time.
            when (val s = qrSettings.value) {
                null -> {
                    Text("⚠️ No QR code set yet. Upload your payment QR to enable online payments for students.",
                        fontSize = 12.sp, color = Color(0xFFC07000), lineHeight = 18.sp)
                    SelroRixButton(
                        text = "Upload Payment QR",
                        onClick = { qrPickerLauncher.launch("image/*") },
                        loading = isSavingQr.value,
                        leadingEmoji = "📲",
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                else -> {
                    Row(verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFE8F5EF), RoundedCornerShape(10.dp))
                            .padding(10.dp)) {
                        Text("✅ QR Active", fontSize = 12.sp, color = Color(0xFF1B5E3B))
                        // The weighted spacer takes the leftover row width, which pushes the file
                        // name to the right edge.
                        Spacer(Modifier.weight(1f))
                        Text(s.fileName, fontSize = 11.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    // The bank details card appears only when bankDetails is non-null, so an empty
                    // string still shows an empty card.
                    s.bankDetails?.let {
                        Card(colors = CardDefaults.cardColors(containerColor = Color(0xFFF5FAF7)),
                            shape = RoundedCornerShape(10.dp),
                            border = BorderStroke(1.dp, Color(0xFFC5DDD0)),
                            modifier = Modifier.fillMaxWidth()) {
                            Text(it, fontSize = 11.sp, color = Color(0xFF2D3D35), lineHeight = 17.sp,
                                modifier = Modifier.padding(10.dp))
                        }
                    }
                    OutlinedButton(
                        onClick = { showEditQrDialog.value = true },
                        shape = RoundedCornerShape(12.dp),
                        border = BorderStroke(1.5.dp, Color(0xFF2E7D56)),
                        modifier = Modifier.fillMaxWidth()
                    ) { Text("✏️  Edit QR & Bank Details", color = Color(0xFF2E7D56), fontWeight = FontWeight.Bold, fontSize = 13.sp) }
                }
            }
        }
    }
}
