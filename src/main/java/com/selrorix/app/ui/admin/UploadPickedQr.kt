/*
 * Reads a picked image and Base64-encodes it off the main thread. It then uploads the image as the
 * payment QR together with the current UPI details, and refreshes the QR payments desk. isSavingQr
 * is set true at the start and false at the end.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadPickedQr(
    context: Context,
    isSavingQr: MutableState<Boolean>,
    uri: Uri,
    qrSettings: MutableState<PaymentQrSettings?>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    statusFilter: MutableState<String>,
    submissions: MutableState<List<QrFeeSubmission>>,
) {
    isSavingQr.value = true
    // Runs on IO because reading a content URI blocks. Any exception, or a null stream, yields
    // null.
    val base64 = withContext(Dispatchers.IO) {
        try {
            context.contentResolver.openInputStream(uri)?.use { input ->
                val bytes = input.readBytes()
                // NO_WRAP keeps the encoded image on a single line with no line breaks.
                Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            null
        }
    }
    // Both null and blank skip the upload. For example, an empty file encodes to an empty string
    // and lands here.
    if (base64.isNullOrBlank()) {
        Toast.makeText(context, "Could not read selected image.", Toast.LENGTH_SHORT).show()
    } else {
        // If no settings have loaded yet, the PaymentQrSettings defaults are used for all three
        // fields.
        val upiId = (qrSettings.value ?: PaymentQrSettings()).upiId
        val accountHolder = (qrSettings.value ?: PaymentQrSettings()).accountHolder
        val bankNote = (qrSettings.value ?: PaymentQrSettings()).bankNote
        val result = uploadAdminPaymentQrApi(upiId, accountHolder, bankNote, base64)
        // Only a null result uses the fixed text. A result without a message key gives optString's
        // empty default instead.
        val message = result?.optString("message") ?: "Official Payment QR Code uploaded!"
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions)
    }
    isSavingQr.value = false
}
