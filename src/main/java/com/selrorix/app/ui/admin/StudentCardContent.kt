/*
 * Draws one student row in an admin automations screen: name, admission number with last login,
 * and either an exemption badge or a days-inactive warning, beside a button. The class holds the
 * student, a coroutine scope and the screen's shared MutableState objects, all supplied by the
 * caller. It only reads the student itself and hands every one of these objects to
 * AdminAutomationsLoadAction when the button is clicked.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor order matches the order AdminAutomationsLoadAction receives these values, except
 * that student and scope swap places.
 */
class StudentCardContent(
    val student: AutoCandidateStudent,
    val scope: CoroutineScope,
    val isLoading: MutableState<Boolean>,
    val rule30d: MutableState<Boolean>,
    val rule45d: MutableState<Boolean>,
    val rule75d: MutableState<Boolean>,
    val rule90dStudent: MutableState<Boolean>,
    val rule90dAdmission: MutableState<Boolean>,
    val rule15dNudge: MutableState<Boolean>,
    val lastRunAt: MutableState<String>,
    val overdue45List: MutableState<List<AutoCandidateStudent>>,
    val delete90List: MutableState<List<AutoCandidateStudent>>,
    val warning75List: MutableState<List<AutoCandidateStudent>>,
    val consentsList: MutableState<List<AutoPaymentConsentItem>>,
    val logsList: MutableState<List<AutoAuditLogItem>>
) {
    /**
     * The ColumnScope receiver means this can only be called from inside a Column; it emits a
     * single full-width Row padded by 14dp.
     */
    @Composable
    fun ColumnScope.Content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this column all the width left after the button is measured, so
            // long text wraps instead of pushing the button off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = student.name, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold)
                Text(text = "${student.admissionNumber} • Last Login: ${student.lastLoginDate}", color = Color.Gray, fontSize = 11.sp)
                // For an exempt student daysInactive is never shown; otherwise a student with
                // daysInactive = 92 gets the red line "🚨 92 Days Inactive".
                Text(
                    text = if (student.isExempt) "🛡️ Exempt from 90-Day Auto-Delete" else "🚨 ${student.daysInactive} Days Inactive",
                    color = if (student.isExempt) Color(0xFF15803D) else Color(0xFFB91C1C),
                    fontSize = 11.5.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            // Each click builds a fresh AdminAutomationsLoadAction from the same state objects, so its
            // writes land in the shared screen state rather than in a copy owned by this card.
            Button(
                onClick = {
                    AdminAutomationsLoadAction(
                        scope, student, isLoading, rule30d, rule45d, rule75d, 
                        rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, 
                        delete90List, warning75List, consentsList, logsList
                    ).invoke()
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (student.isExempt) Color(0xFF15803D) else Color(0xFF475569)
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 6.dp)
            ) {
                // The label offers the opposite of the current flag, Make Inactive for an exempt
                // student and Make Exempt otherwise, and the button colour switches between the
                // same green and slate.
                Text(
                    text = if (student.isExempt) "Make Inactive" else "Make Exempt",
                    fontSize = 10.5.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
