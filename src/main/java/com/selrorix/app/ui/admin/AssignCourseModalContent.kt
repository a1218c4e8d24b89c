/*
 * Renders the dialog body for assigning one of a student's courses to that student, as a class
 * whose Content composable is called by the host dialog. Each entry in stu.courses becomes a
 * tappable card, and its highlight follows the caller-owned selectedCourseId state, so one tap
 * rewrites that state and recomposes every card. Cancel hands control straight to onDismiss.
 * Assign starts assignCourseToStudent on the supplied scope once a positive id is selected.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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

/**
 * The class keeps no state of its own: the selection lives in the passed MutableState, and scope
 * must still be active when Assign is tapped, since the assignment coroutine runs in it.
 */
internal class AssignCourseModalContent(
    private val stu: AdminStudentDetail,
    private val selectedCourseId: MutableState<Long>,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onAssigned: () -> Unit,
) {

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = "🎓 Assign Course to ${stu.name}",
                color = BrandGreen,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
            // The course list is capped at 280dp and scrolls past that, so the buttons stay
            // visible for long lists.
            Column(
                modifier = Modifier
                    .heightIn(max = 280.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // sel is recomputed for every course on each recomposition; if two courses share
                // an id, both highlight. With an empty list only the title and buttons show.
                stu.courses.forEach { c ->
                    val sel = selectedCourseId.value == c.id
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { selectedCourseId.value = c.id },
                        shape = RoundedCornerShape(10.dp),
                        color = if (sel) BrandGreen.copy(alpha = 0.12f) else MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.35f),
                        border = if (sel) {
                            BorderStroke(1.dp, BrandGreen)
                        } else {
                            // A transparent 1dp stroke keeps unselected cards the same size as the
                            // bordered selected one, so selecting a card does not shift the
                            // layout.
                            BorderStroke(1.dp, Color.Transparent)
                        },
                    ) {
                        // The row gets the same state object, so it can read or change the
                        // selection.
                        AssignCourseOptionRow(c, selectedCourseId)
                    }
                }
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel leaves selectedCourseId as it is.
                OutlinedButton(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f),
                ) {
                    Text("Cancel")
                }
                Button(
                    onClick = {
                        // Nothing is assigned until a course has been picked
                        if (selectedCourseId.value <= 0L) return@Button
                        scope.launch {
                            // The click handler returns at once, and the call runs later in scope
                            // with the student, context, completion callback and selection state.
                            assignCourseToStudent(stu, context, onAssigned, selectedCourseId)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = BrandGreen),
                ) {
                    Text("Assign")
                }
            }
        }
    }
}
