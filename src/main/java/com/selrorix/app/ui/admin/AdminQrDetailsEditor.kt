/*
 * Renders a form for editing UPI and QR details, whose fields read and write MutableState holders
 * owned by the caller, so typed values outlive this object and are visible elsewhere. Cancel only
 * clears the dialog flag. Save launches a coroutine in the supplied scope that sends the three
 * text values, shows a toast, hides the dialog and then calls refreshQrPayments with the loading,
 * filter, settings and submissions states.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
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

/** Form to configure UPI and QR details. */
internal class AdminQrDetailsEditor(
    private val upi: MutableState<String>,
    private val holder: MutableState<String>,
    private val note: MutableState<String>,
    private val showEditQrDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val statusFilter: MutableState<String>,
    private val qrSettings: MutableState<PaymentQrSettings?>,
    private val submissions: MutableState<List<QrFeeSubmission>>
) {

    /**
     * As an operator invoke, an instance is rendered by calling it like a function, for example
     * editor(), from inside a composable.
     */
    @Composable
    operator fun invoke() {
        // ======== QR SETTINGS EDITOR DIALOG ========
            Column(modifier = Modifier.padding(20.dp)) {
                Text(text = "Edit Official UPI & QR Details", fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
                Spacer(modifier = Modifier.height(12.dp))
                // Each keystroke writes into the shared state, and Compose then recomposes the
                // field with the new value; without this write the field would never change.
                OutlinedTextField(value = upi.value, onValueChange = { upi.value = it }, label = { Text("UPI ID") }, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(value = holder.value, onValueChange = { holder.value = it }, label = { Text("Account Holder Name") }, modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(8.dp))
                // minLines = 3 keeps the note field at least three lines tall even when it is
                // empty.
                OutlinedTextField(value = note.value, onValueChange = { note.value = it }, label = { Text("Note") }, modifier = Modifier.fillMaxWidth(), minLines = 3)
                Spacer(modifier = Modifier.height(14.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                    // Cancel leaves upi, holder and note as typed, so reopening the form shows the
                    // unsaved edits.
                    OutlinedButton(onClick = { showEditQrDialog.value = false }, modifier = Modifier.weight(1f), content = { Text("Cancel") })
                    Button(
                        onClick = {
                            scope.launch {
                                // The three current text values are passed as they stand, with
                                // null as the fourth argument.
                                uploadAdminPaymentQrApi(upi.value, holder.value, note.value, null)
                                // The toast appears once the upload call returns without throwing.
                                Toast.makeText(context, "Payment details saved!", Toast.LENGTH_SHORT).show()
                                showEditQrDialog.value = false
                                // Refresh runs after the dialog is hidden and reuses the same
                                // scope and state holders passed to this editor.
                                refreshQrPayments(scope, isLoading, statusFilter, qrSettings, submissions)
                            }
                        },
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color(4279188782L)
                        ),
                        content = { Text("Save") }
                    )
                }
            }
        }
}
