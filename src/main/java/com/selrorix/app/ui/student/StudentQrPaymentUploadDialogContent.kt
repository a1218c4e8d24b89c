/*
 * Lays out the QR fee payment dialog as a lazy list of six items, from header to submit control.
 * It keeps no state of its own: the caller owns every MutableState and passes the same instances
 * to the input items and to the submit item, so what the student types or picks is what the submit
 * item reads. The header and QR sections are private composables here; the field, preview and
 * submit items come from elsewhere, and each one's result is invoked with its item's scope.
 */
package com.selrorix.app.ui.student

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope

// Scrollable body of the QR payment upload dialog: header, QR code, fee fields, UTR, screenshot picker and submit.
@Composable
internal fun StudentQrPaymentUploadDialogContent(
    onDismiss: () -> Unit,
    qrInfo: StudentQrPaymentInfo,
    context: Context,
    feeMonth: MutableState<String>,
    amountText: MutableState<String>,
    symbol: String,
    utrNumber: MutableState<String>,
    previewBitmap: MutableState<Bitmap?>,
    galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    isSubmitting: MutableState<Boolean>,
    scope: CoroutineScope,
    screenshotBase64: MutableState<String?>,
    feeRecord: FeeRecord?,
    studentId: String,
    onSubmitted: (String, String) -> Unit,
) {
    // The list scrolls, so the 180dp QR image and the fields below it stay reachable on short
    // screens.
    LazyColumn(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { UploadDialogHeader(onDismiss) }
        item { UploadDialogQrCode(qrInfo, context) }
        item { StudentQrPaymentFeeAndAmountFields(feeMonth, amountText, symbol)(this) }
        item { StudentQrPaymentUtrField(utrNumber)(this) }
        item { StudentQrPaymentPreviewButton(previewBitmap, galleryLauncher)(this) }
        item {
            // Arguments are positional and several share a type, so swapping amountText, feeMonth
            // or utrNumber would still compile but route values to the wrong place; keep this
            // order aligned with StudentQrUploadItem's parameters.
            StudentQrUploadItem(
                isSubmitting, context, scope, screenshotBase64,
                feeRecord, studentId, onSubmitted, symbol,
                amountText, feeMonth, utrNumber
            )(this)
        }
    }
}

/**
 * Title row whose close button calls onDismiss directly; nothing here clears the caller's states.
 */
@Composable
private fun UploadDialogHeader(onDismiss: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the titles take the remaining width, which keeps the close button pinned
        // at the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text("📲 Pay Fee by UPI QR", fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
            Text("Scan, pay, then upload the screenshot and UTR", color = Color(0xFF64748B), fontSize = 11.sp)
        }
        IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close") }
    }
}

// The academy's QR image and UPI details; tapping the UPI ID copies it for apps that pay by ID.
@Composable
private fun UploadDialogQrCode(qrInfo: StudentQrPaymentInfo, context: Context) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // A blank URL skips the image entirely, while the UPI ID, account holder and bank note
        // still appear.
        if (qrInfo.qrImageUrl.isNotBlank()) {
            AsyncImage(model = qrInfo.qrImageUrl, contentDescription = "Payment QR Code", modifier = Modifier.size(180.dp).clip(RoundedCornerShape(12.dp)))
        }
        Text(
            text = "UPI ID: ${qrInfo.upiId}",
            modifier = Modifier.padding(top = 6.dp).clickable {
                // The copy puts only the bare UPI ID on the clipboard, without the "UPI ID: "
                // label shown on screen.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("UPI ID", qrInfo.upiId))
                Toast.makeText(context, "UPI ID copied", Toast.LENGTH_SHORT).show()
            },
            color = Color(0xFF0F5132), fontWeight = FontWeight.Bold, fontSize = 14.sp
        )
        // Shown as given; an empty value still leaves an empty Text in the column.
        Text(qrInfo.accountHolder, fontSize = 12.sp)
        Text(qrInfo.bankNote, color = Color(0xFF64748B), fontSize = 11.sp, textAlign = TextAlign.Center)
    }
}
