/*
 * Renders the body of a dialog that assigns the chosen playlist to all students, to one course or
 * to one student, using state held by the caller in MutableState holders. The chip row writes
 * assignType, which decides which picker list is shown, and tapping a row in that list records its
 * id in selectedCourseId or selectedStudentId. Assign Now launches addAssignmentAndRefresh in the
 * given scope and passes along every holder. Cancel only sets showAddAssignmentDialog to false, so
 * ids picked earlier stay set.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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

@Composable
fun AdminPlaylistsDeskContent(
    selectedPlaylist: MutableState<AdminPlaylist?>,
    assignType: MutableState<String>,
    payload: MutableState<AdminPlaylistsPayload?>,
    selectedCourseId: MutableState<Long?>,
    selectedStudentId: MutableState<Long?>,
    showAddAssignmentDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    isLoading: MutableState<Boolean>
) {
    // Assignment Content Dialog
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Assign Playlist to Students",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily
        )
        // The !! throws if selectedPlaylist is null, so a playlist must be selected before this
        // content is composed.
        Text(
            "To: ${selectedPlaylist.value!!.title}",
            fontSize = 11.sp,
            color = Color.Gray
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text("Target Audience:", fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip writes a fixed string key, and the branch below compares against the same
            // literals. A chip whose key matched no branch would show no picker, as "all_students"
            // already does on purpose.
            FilterChip(
                selected = assignType.value == "all_students",
                onClick = { assignType.value = "all_students" },
                label = { Text("All Students") }
            )
            FilterChip(
                selected = assignType.value == "course",
                onClick = { assignType.value = "course" },
                label = { Text("Specific Course") }
            )
            FilterChip(
                selected = assignType.value == "student",
                onClick = { assignType.value = "student" },
                label = { Text("Specific Student") }
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Only "course" and "student" show a picker. Switching between them keeps the other id as
        // it was, because nothing here clears it.
        if (assignType.value == "course") {
            Text("Select Course:", fontSize = 11.sp, fontWeight = FontWeight.Bold)
            // Capping the height at 140 dp makes a long list scroll inside this box instead of
            // pushing the buttons out of the dialog.
            LazyColumn(modifier = Modifier.heightIn(max = 140.dp)) {
                // While payload is still null, orEmpty gives an empty list, so the header appears
                // with no rows. A row counts as selected when its id equals selectedCourseId.
                items(payload.value?.courses.orEmpty()) { course ->
                    CourseListItem(
                        course = course,
                        isSelected = selectedCourseId.value == course.id,
                        onClick = { selectedCourseId.value = course.id }
                    )
                }
            }
        } else if (assignType.value == "student") {
            Text("Select Student:", fontSize = 11.sp, fontWeight = FontWeight.Bold)
            LazyColumn(modifier = Modifier.heightIn(max = 140.dp)) {
                // Same pattern as the course list, but the row's click handler is built by
                // SelectStudentClick from the student and the selectedStudentId holder.
                items(payload.value?.students.orEmpty()) { student ->
                    StudentListItem(
                        student = student,
                        isSelected = selectedStudentId.value == student.id,
                        onClick = SelectStudentClick(student, selectedStudentId)
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // Cancel closes the dialog without resetting assignType or the selected ids, so they
            // are still set when the dialog opens again.
            TextButton(onClick = { showAddAssignmentDialog.value = false }) {
                Text("Cancel", color = Color.Gray)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Button(
                onClick = {
                    scope.launch {
                        // The suspend call runs in a coroutine from the caller's scope, so the
                        // click handler returns at once. The scope itself is also passed in for
                        // any further launches.
                        addAssignmentAndRefresh(
                            context,
                            selectedPlaylist,
                            assignType,
                            selectedCourseId,
                            selectedStudentId,
                            showAddAssignmentDialog,
                            scope,
                            isLoading,
                            payload
                        )
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F3D2E))
            ) {
                Text("Assign Now", color = Color.White, fontWeight = FontWeight.Bold)
            }
        }
    }
}
