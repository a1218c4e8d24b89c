/*
 * Renders a Compose sheet where a student enters a promised payment date and optional notes, then
 * ticks a consent box before submitting. Every form value lives in a MutableState holder owned by
 * the caller. The sheet reads and writes these holders directly, so the values survive
 * recomposition and the caller can see them. Submission runs on the caller's coroutine scope
 * through submitPaymentConsent, which is given the isSubmitting flag. The same flag disables the
 * button and is passed to SubmitButtonLabel.
 */
package com.selrorix.app.ui.student

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
// Payment Consent Sheet
// ─────────────────────────────────────────────────────────────────────────────
@Composable
internal fun PaymentConsentSheetContent(
    promisedDate: MutableState<String>,
    reasonNotes: MutableState<String>,
    consentChecked: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
    onDismiss: () -> Unit,
    onSubmitted: () -> Unit,
    context: Context,
    scope: CoroutineScope,
    studentId: String
) {
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text("📝 Payment Consent Form", fontSize = 19.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
                Text("45-Day Overdue Promise-to-Pay Commitment", color = Color(0xFFB45309), fontSize = 11.sp)
            }
            // Closing only calls onDismiss. The entered values stay in the caller's holders, so
            // they reappear if the sheet opens again.
            IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close") }
        }
        // The date is free text with no format check. The only validation happens at submit time,
        // where a blank value is rejected.
        OutlinedTextField(value = promisedDate.value, onValueChange = { promisedDate.value = it },
            modifier = Modifier.fillMaxWidth(), label = { Text("Date You Promise to Pay") }, singleLine = true)
        OutlinedTextField(value = reasonNotes.value, onValueChange = { reasonNotes.value = it },
            modifier = Modifier.fillMaxWidth(), label = { Text("Reason / Additional Notes (Optional)") }, singleLine = false, maxLines = 3)

        // The whole row toggles consent on click, so tapping the text works as well as tapping the
        // box. The Checkbox also sets the value itself through onCheckedChange.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { consentChecked.value = !consentChecked.value },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(checked = consentChecked.value, onCheckedChange = { consentChecked.value = it })
            // The promised date is interpolated live on each recomposition. An empty field leaves
            // a gap in the sentence, for example "on or before  via".
            Text(
                text = "I solemnly confirm that I will clear my pending tuition fee on or before ${promisedDate.value} via Official UPI QR Code or Bank Transfer.",
                color = Color(0xFF334155), fontSize = 11.5.sp, lineHeight = 15.sp
            )
        }

        // The button is disabled while isSubmitting is true, which blocks repeated taps during a
        // submission. isNotBlank rejects a date that is only spaces, such as "   ".
        Button(
            onClick = {
                if (consentChecked.value && promisedDate.value.isNotBlank()) {
                    // The holders are passed instead of their current strings, so the submit
                    // function reads whatever values they hold when the coroutine actually runs.
                    scope.launch { submitPaymentConsent(context, onSubmitted, isSubmitting, studentId, promisedDate, reasonNotes) }
                } else {
                    // An unticked box and a blank date share one message, so the user is not told
                    // which of the two is missing.
                    Toast.makeText(context, "Please enter a date and check the consent box.", Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = !isSubmitting.value,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F5132))
        ) { SubmitButtonLabel(isSubmitting) }
    }
}
