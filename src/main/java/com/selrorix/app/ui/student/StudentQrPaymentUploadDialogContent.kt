package com.selrorix.app.ui.student

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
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
    galleryLauncher: ManagedActivityResultLauncher<String, Uri>,
    isSubmitting: MutableState<Boolean>,
    scope: CoroutineScope,
    screenshotBase64: MutableState<String?>,
    feeRecord: FeeRecord?,
    studentId: String,
    onSubmitted: (String, String) -> Unit,
) {
    // Each section is its own lazy item in a fixed top-to-bottom order, so the submit button
    // always sits last, below the screenshot picker whose result it sends.
    LazyColumn(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { UploadDialogHeader(onDismiss) }
        item { UploadDialogQrCode(qrInfo, context) }
        item { UploadDialogFields(feeMonth, amountText, symbol) }
        item { UploadDialogUtrField(utrNumber) }
        // The picker only launches the gallery; decoding and filling previewBitmap and
        // screenshotBase64 happen wherever the launcher's result is handled, not here.
        item { UploadDialogScreenshotPicker(previewBitmap, galleryLauncher) }
        item {
            // Submit receives the same MutableState holders the fields above write to, so it reads
            // current month, amount and UTR values at click time.
            UploadDialogSubmitButton(
                isSubmitting, context, scope, screenshotBase64,
                feeRecord, studentId, onSubmitted, symbol,
                amountText, feeMonth, utrNumber
            )
        }
    }
}
