/*
 * Runs one consent submission: it raises the shared submitting flag, builds the result message off
 * the main thread, lowers the flag, shows the message as a long toast, then calls onSubmitted.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun submitPaymentConsent(
    context: Context,
    onSubmitted: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    studentId: String,
    promisedDate: MutableState<String>,
    reasonNotes: MutableState<String>
) {
    setSubmitting(isSubmitting, true)
    // The message is built on the IO dispatcher, and withContext hands it back on the caller's
    // dispatcher before the flag is lowered and the toast is shown.
    val message = withContext(Dispatchers.IO) {
        buildPaymentConsentMessage(studentId, promisedDate, reasonNotes)
    }
    setSubmitting(isSubmitting, false)
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    onSubmitted()
}

private fun setSubmitting(isSubmitting: MutableState<Boolean>, value: Boolean) {
    isSubmitting.value = value
}
