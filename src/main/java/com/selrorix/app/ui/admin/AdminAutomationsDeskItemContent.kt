/*
 * Builds one padded card as a column: a header row with the student name and admission number
 * beside a coloured status label, then the promised date with the due amount, then the consent
 * statement. Only a pending item gets an Approve button. That button's click handler is an
 * AutomationsLaunchAction built from the coroutine scope, the item and every state holder this
 * class receives. The card keeps no state of its own: the caller owns all the mutable values, and
 * this class only passes them on.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one auto-payment consent card; every field is read from item, and the rule, list and log
 * states go to the approve action, which reloads them.
 */
internal class AdminAutomationsDeskItemContent(
    private val item: AutoPaymentConsentItem,
    private val scope: CoroutineScope,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val rule30d: androidx.compose.runtime.MutableState<Boolean>,
    private val rule45d: androidx.compose.runtime.MutableState<Boolean>,
    private val rule75d: androidx.compose.runtime.MutableState<Boolean>,
    private val rule90dStudent: androidx.compose.runtime.MutableState<Boolean>,
    private val rule90dAdmission: androidx.compose.runtime.MutableState<Boolean>,
    private val rule15dNudge: androidx.compose.runtime.MutableState<Boolean>,
    private val lastRunAt: androidx.compose.runtime.MutableState<String>,
    private val overdue45List: androidx.compose.runtime.MutableState<List<AutoCandidateStudent>>,
    private val delete90List: androidx.compose.runtime.MutableState<List<AutoCandidateStudent>>,
    private val warning75List: androidx.compose.runtime.MutableState<List<AutoCandidateStudent>>,
    private val consentsList: androidx.compose.runtime.MutableState<List<AutoPaymentConsentItem>>,
    private val logsList: androidx.compose.runtime.MutableState<List<AutoAuditLogItem>>
) {
    @Composable
    fun invoke() {
        androidx.compose.foundation.layout.Column(modifier = androidx.compose.ui.Modifier.padding(all = 14.dp)) {
                    // SpaceBetween pushes the status label to the right edge and keeps the name on
                    // the left, and Top alignment keeps the label level with the first line when
                    // the name wraps.
                    androidx.compose.foundation.layout.Row(modifier = androidx.compose.ui.Modifier.fillMaxWidth(), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween, verticalAlignment = androidx.compose.ui.Alignment.Top) {
                        androidx.compose.material3.Text(text = "${item.studentName} (${item.admissionNumber})", fontSize = 13.5.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold)

                        // Only the exact string "approved" gets the green colour, so "pending",
                        // "Approved" or any other value is shown in amber, always uppercased.
                        androidx.compose.material3.Text(
                            text = item.status.uppercase(),
                            color = if (item.status == "approved") Color(0xFF15803D) else Color(0xFFB45309),
                            fontSize = 11.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.ExtraBold
                        )
                    }
                    androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(4.dp))
                    // The symbol goes straight before the amount with no space, and toInt drops
                    // the fractional part, so a symbol of ₹ with 1499.99 shows as ₹1499.
                    androidx.compose.material3.Text(
                        text = "Promised Date: ${item.promisedPaymentDate} • Due: ${item.symbol}${item.amountDue.toInt()}",
                        color = Color(0xFF0F5132),
                        fontSize = 12.sp,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
                    )
                    androidx.compose.material3.Text(
                        text = item.consentStatement,
                        color = Color(0xFF334155),
                        fontSize = 11.5.sp
                    )

                    // The exact match means approved items and any unknown status show no action
                    // row at all.
                    if (item.status == "pending") {
                        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))
                        androidx.compose.foundation.layout.Row(horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp), verticalAlignment = androidx.compose.ui.Alignment.Top) {
                            androidx.compose.material3.Button(
                                onClick = AutomationsLaunchAction(scope, item, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList),
                                shape = RoundedCornerShape(8.dp),
                                colors = androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = Color(0xFF15803D))
                            ) {
                                androidx.compose.material3.Text("Approve", fontSize = 11.sp)
                            }
                        }
                    }
                }
    }
}
