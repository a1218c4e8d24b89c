/*
 * Builds the admin form for recording one fee entry for a student. Month, amount, reference and
 * notes are free-text fields, while status and payment method are picked from chip rows. Every
 * input reads from and writes to a MutableState passed in by the caller, so the entered values
 * outlive recomposition and are shared with the submit step. Pressing the button launches
 * submitStudentFee in the supplied scope, handing it the student, the context, the reload callback
 * and the six state holders.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller creates and owns the six MutableState holders. This class only reads and assigns
 * their values, so clearing or resetting the form is up to the caller or to submitStudentFee.
 */
internal class StudentFeesTabColumnContent(
    private val stu: AdminStudentDetail,
    private val feeMonthDelegate: MutableState<String>,
    private val feeAmountDelegate: MutableState<String>,
    private val feeStatusDelegate: MutableState<String>,
    private val feeMethodDelegate: MutableState<String>,
    private val feeRefDelegate: MutableState<String>,
    private val feeNotesDelegate: MutableState<String>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onReload: () -> Unit
) {
    /**
     * FilterChip is marked experimental in Material3, so calling it requires this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(all = 14.dp),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "\u2795 Add Fee for ${stu.name}",
                color = BrandGreen,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp
            )
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Text is stored exactly as typed. Nothing here parses the month or amount or
                // checks that they are filled in, so the saved amount can be any string, including
                // an empty or non-numeric one.
                OutlinedTextField(
                    value = feeMonthDelegate.value,
                    onValueChange = { feeMonthDelegate.value = it },
                    modifier = Modifier.weight(weight = 1f),
                    label = { Text("Month") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = feeAmountDelegate.value,
                    onValueChange = { feeAmountDelegate.value = it },
                    modifier = Modifier.weight(weight = 1f),
                    label = { Text("Amount (\u20b9)") },
                    singleLine = true
                )
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
                verticalAlignment = Alignment.Top
            ) {
                // In each pair, the first value is the key written to feeStatusDelegate and the
                // second is the label shown on the chip. A chip is selected only when the state
                // equals its key exactly. If the state holds something else, such as an empty
                // string, no chip is highlighted. Tapping an already selected chip assigns the
                // same key again, so it stays selected.
                val statuses: List<Pair<String, String>> = listOf(
                    "pending" to "\u23f3 Pending",
                    "paid" to "\u2705 Paid",
                    "waived" to "\ud83c\udf81 Waived"
                )
                for ((status, label) in statuses) {
                    FilterChip(
                        selected = feeStatusDelegate.value == status,
                        onClick = { feeStatusDelegate.value = status },
                        label = { Text(text = label) }
                    )
                }
            }
            // The payment method is only asked for once the fee is marked as paid
            if (feeStatusDelegate.value == "paid") {
                // Switching the status from paid to pending removes this row, but
                // feeMethodDelegate keeps its last value, and that value is still passed to
                // submitStudentFee.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(space = 6.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The stored key can differ from the label shown. For example, picking the
                    // chip labelled Bank stores bank_transfer.
                    val methods: List<Pair<String, String>> = listOf(
                        "cash" to "Cash",
                        "bank_transfer" to "Bank",
                        "razorpay" to "Razorpay",
                        "paypal" to "PayPal"
                    )
                    for ((method, label) in methods) {
                        FilterChip(
                            selected = feeMethodDelegate.value == method,
                            onClick = { feeMethodDelegate.value = method },
                            label = { Text(text = label) }
                        )
                    }
                }
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
                verticalAlignment = Alignment.Top
            ) {
                OutlinedTextField(
                    value = feeRefDelegate.value,
                    onValueChange = { feeRefDelegate.value = it },
                    modifier = Modifier.weight(weight = 1f),
                    label = { Text("Reference") },
                    singleLine = true
                )
                OutlinedTextField(
                    value = feeNotesDelegate.value,
                    onValueChange = { feeNotesDelegate.value = it },
                    modifier = Modifier.weight(weight = 1f),
                    label = { Text("Notes") },
                    singleLine = true
                )
            }
            // Each tap launches a separate coroutine in the supplied scope. The submission
            // therefore runs without blocking the composable and continues for as long as that
            // scope is active.
            Button(
                onClick = {
                    scope.launch {
                        // The state holders are passed as holders, not as their values. The callee
                        // reads whatever the fields contain when it runs, and it receives onReload
                        // alongside them.
                        submitStudentFee(
                            stu,
                            context,
                            onReload,
                            feeMonthDelegate,
                            feeAmountDelegate,
                            feeStatusDelegate,
                            feeMethodDelegate,
                            feeRefDelegate,
                            feeNotesDelegate
                        )
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = BrandGreen)
            ) {
                Text("Save Fee")
            }
        }
    }
}
