/*
 * Shows a full-width button in a lazy list item that uploads the chosen payment screenshot,
 * together with the entered month, amount and transaction reference, through
 * submitStudentQrFeePaymentApi and reports the result in a toast. The MutableState fields belong
 * to the caller, so the state this code changes is also seen by the caller and anything else that
 * reads it. The click handler sets isSubmitting, launches the upload on the caller's scope, then
 * clears it. onSubmitted is called only when the response reports success.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StudentQrUploadItem(
    private val isSubmitting: MutableState<Boolean>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val screenshotBase64: MutableState<String?>,
    private val feeRecord: FeeRecord?,
    private val studentId: String,
    private val onSubmitted: (String, String) -> Unit,
    private val symbol: String,
    private val amountText: MutableState<String>,
    private val feeMonth: MutableState<String>,
    private val utrNumber: MutableState<String>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) = with(item) {

    // The button is disabled while isSubmitting is true, so a second upload cannot start before
    // the first one finishes.
    Button(
            enabled = !isSubmitting.value,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F5132)),
            shape = RoundedCornerShape(12.dp),
            onClick = {
                if (screenshotBase64.value == null) {
                    // This check runs before isSubmitting is set, so a missing screenshot leaves
                    // the button enabled.
                    Toast.makeText(context, "Please select your payment screenshot first", Toast.LENGTH_SHORT).show()
                    return@Button
                }
                
                isSubmitting.value = true
                scope.launch {
                    // The amount falls back to the fee record's amount, then to 1500. For example,
                    // "1200.5" gives 1200.5f, while "abc" with no fee record gives 1500f.
                    val parsedAmount = amountText.value.toFloatOrNull() ?: feeRecord?.amount ?: 1500f
                    val uploadResponse = submitStudentQrFeePaymentApi(
                        studentId = studentId,
                        feeId = feeRecord?.id,
                        month = feeMonth.value,
                        amount = parsedAmount,
                        transactionId = utrNumber.value,
                        remarks = "Manual QR Screenshot Upload",
                        screenshotBase64 = screenshotBase64.value!!
                    )
                    // A null response or a missing "success" key counts as a failure.
                    val success = uploadResponse?.optBoolean("success", false) == true
                    // A blank or missing message becomes null, so the fixed texts below are used
                    // instead.
                    val backendMessage = uploadResponse?.optString("message", "")?.takeIf { it.isNotBlank() }
                    val msg = if (success) {
                        backendMessage ?: "Uploaded for Admin verification"
                    } else {
                        backendMessage ?: "Upload failed. Please try again."
                    }
                    // isSubmitting is cleared before the toast and the callback, so the button
                    // becomes enabled again after both success and failure.
                    isSubmitting.value = false
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                    if (success) {
                        // The amount is cut to a whole number for display, so 1200.5f becomes
                        // symbol followed by "1200".
                        onSubmitted(feeMonth.value, "$symbol${parsedAmount.toInt()}")
                    }
                }
            }
        ) {
            // While the upload runs, a spinner and a progress label replace the icon.
            if (isSubmitting.value) {
                CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
                Spacer(Modifier.width(8.dp))
                Text("Uploading Screenshot to Admin...", color = Color.White, fontWeight = FontWeight.Bold)
            } else {
                Icon(Icons.Default.CloudUpload, contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
                Spacer(Modifier.width(8.dp))
                Text("Submit Screenshot for Admin Verification", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}
