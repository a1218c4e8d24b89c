/*
 * Renders the body of one admin feedback card: a kind badge and status header, the title,
 * description and submitter line, an editable note field, and two action buttons. The composable
 * keeps no state of its own. The note text, loading flag and feedback list are MutableState
 * holders passed in by the caller, so typing and refreshes recompose whatever reads them. Each
 * button sets the loading flag and launches a coroutine on the given scope. That coroutine calls
 * AdminRepository to update or delete the item, clears the flag, then replaces the list with a
 * fresh getFeedback result.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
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
import kotlinx.coroutines.launch

/* ─── ADMIN FEEDBACK SCREEN ──────────────────────────────────────────────────────────────────── */
// Content of a single feedback card: kind badge, status, details, admin note and actions.
@Composable
internal fun FeedbackReportCard(
    item: AdminFeedbackItem,
    isBug: Boolean,
    scope: CoroutineScope,
    noteText: MutableState<String>,
    isLoading: MutableState<Boolean>,
    itemsList: MutableState<List<AdminFeedbackItem>>
) {
    Column(modifier = Modifier.padding(14.dp)) {
        // SpaceBetween pins the badge to the start and the status label to the end of the
        // full-width row.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // The badge colours and label come only from the isBug parameter, not from any field
            // of item, so the caller decides which kind is shown.
            Surface(
                shape = RoundedCornerShape(8.dp),
                color = if (isBug) Color(0xFFFEE2E2) else Color(0xFFFEF3C7)
            ) {
                Text(
                    text = if (isBug) "🐞 BUG REPORT" else "💡 FEATURE REQEST",
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                    color = if (isBug) Color(0xFFFB8C00) else Color(0xFF1976D2),
                    fontWeight = FontWeight.Bold,
                    fontSize = 10.5.sp
                )
            }
            // Only an exact lowercase "resolved" gets green. Any other status, including
            // "RESOLVED" or an empty string, shows amber.
            Text(
                text = item.status.uppercase(),
                color = if (item.status == "resolved") Color(0xFF15803D) else Color(0xFFD97706),
                fontWeight = FontWeight.ExtraBold,
                fontSize = 10.5.sp
            )
        }
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = item.title, fontWeight = FontWeight.ExtraBold, fontSize = 14.sp, color = Color(0xFF0F172A))
        Spacer(modifier = Modifier.height(3.dp))
        Text(text = item.description, fontSize = 12.sp, color = Color(0xFF334155))
        Spacer(modifier = Modifier.height(6.dp))
        // The submitter line joins the fields exactly as stored, upper-casing only the role. For
        // example, "By: Ann (ADMIN) • 555 • <createdAt>" shows createdAt unformatted.
        Text(
            text = "By: ${item.userName} (${item.userRole.uppercase()}) • ${item.userContact} • ${item.createdAt}",
            fontSize = 10.5.sp,
            color = Color.Gray
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Every keystroke writes into the caller's noteText, and Mark Resolved reads that same
        // holder. Whatever is typed at the moment of the tap is the note that gets sent.
        OutlinedTextField(
            value = noteText.value,
            onValueChange = { noteText.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Admin Internal Note") },
            singleLine = true
        )
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Button(
                onClick = {
                    isLoading.value = true
                    scope.launch {
                        // Passing "resolved" matches the colour check above, so once the list
                        // reloads this card's status turns green.
                        AdminRepository.updateFeedbackStatus(item.id, "resolved", noteText.value)
                        // The loading flag is cleared as soon as the update returns, before the
                        // list is fetched again.
                        isLoading.value = false
                        itemsList.value = AdminRepository.getFeedback()
                    }
                },
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF15803D))
            ) {
                Text("Mark Resolved", fontSize = 11.sp)
            }
            OutlinedButton(
                onClick = {
                    isLoading.value = true
                    scope.launch {
                        // Deletion takes only the id, so any typed note is discarded.
                        AdminRepository.deleteFeedback(item.id)
                        isLoading.value = false
                        // Reloading the whole list removes the purged card from the caller's list
                        // on the next recomposition.
                        itemsList.value = AdminRepository.getFeedback()
                    }
                },
                shape = RoundedCornerShape(8.dp)
            ) {
                Text("Purge", color = Color(0xFFB3261E), fontSize = 11.sp)
            }
        }
    }
}
