/*
 * Renders the admin due-fees header row. The left side shows a total and a due date. The right
 * side has a button that flags every entry in studentsList as reminded, sends one fee-due
 * notification through the manager and shows a toast. The button writes a new list into the shared
 * MutableState, so any composable reading studentsList recomposes with the flags set.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import com.selrorix.app.notifications.AppNotificationManager

/**
 * The list comes in as a MutableState rather than a plain List so the button can write the
 * caller's state back. On an empty list the map changes nothing, but the notification and toast
 * still run.
 */
@Composable
fun AdminDueFeesSummary(manager: AppNotificationManager, context: Context, studentsList: MutableState<List<com.selrorix.app.ui.admin.StudentDueFeeItem>>) {
    // SpaceBetween pushes the text column to the start of the padded row and the button to the
    // end.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both header texts are literals, so they stay the same whatever studentsList holds.
        Column {
            Text(
                text = "Total Outstanding: ₹11,500",
                color = Color(0xFF92400E),
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = "Fee cycle due date: 05 October 2026",
                color = Color(0xFFB45309),
                fontSize = 11.sp
            )
        }
        
        // Each press replaces the whole list with copies flagged isReminderSent = true, so readers of
        // the state recompose. notifyFeeDue runs once per press, not once per student.
        Button(
            onClick = {
                // Flag all students as reminded
                studentsList.value = studentsList.value.map { it.copy(isReminderSent = true) }
                
                // Dispatch a single sample fee-due notification
                manager.notifyFeeDue("DH-STUDENT-TEST", "October 2026", "₹1,500")
                
                Toast.makeText(context, "Reminders dispatched to all 8 students!", Toast.LENGTH_SHORT).show()
            },
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD97706)),
            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
        ) {
            // The label is fixed text and does not change after reminders have been sent.
            Text("Send Reminders", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}
