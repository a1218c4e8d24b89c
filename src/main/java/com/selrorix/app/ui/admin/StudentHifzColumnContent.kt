/*
 * Shows an editable Hifz profile card for one student and saves it through the admin repository.
 * Five local text states are seeded from the AdminStudentDetail. The Save button launches
 * saveStudentHifz on the composition's coroutine scope with the current field values. That
 * function sends an AdminHifzRequest for the same userId, then either calls onReload or shows the
 * error.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** Hifz progress form for a student. */
@Composable
private fun StudentHifzTab(
    student: AdminStudentDetail,
    context: android.content.Context,
    onReload: () -> Unit
) {
    // This scope is tied to this composable, so a save still running is cancelled if the tab
    // leaves composition.
    val scope = rememberCoroutineScope()
    // remember has no key here, so these states keep their first values while this call stays in
    // composition; a new student passed in later does not reset them.
    var teacher by remember { mutableStateOf(student.teacherName) }
    var currentJuz by remember { mutableStateOf(student.currentJuz) }
    var currentSurah by remember { mutableStateOf(student.currentSurah) }
    var completionPct by remember { mutableStateOf(student.completionPct) }
    var notes by remember { mutableStateOf(student.teacherNotes) }
    Card {
        Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("📘 Hifz Profile", color = BrandGreen, fontWeight = FontWeight.Bold, fontSize = 15.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each field stores its raw text. Juz and completion stay strings, with nothing
                // here parsing, trimming or range-checking them.
                OutlinedTextField(teacher, { teacher = it }, label = { Text("Teacher") },
                    singleLine = true, modifier = Modifier.weight(1f))
                OutlinedTextField(currentJuz, { currentJuz = it }, label = { Text("Juz") },
                    singleLine = true, modifier = Modifier.weight(1f))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(currentSurah, { currentSurah = it }, label = { Text("Surah") },
                    singleLine = true, modifier = Modifier.weight(1f))
                OutlinedTextField(completionPct, { completionPct = it }, label = { Text("Completion %") },
                    singleLine = true, modifier = Modifier.weight(1f))
            }
            OutlinedTextField(notes, { notes = it }, label = { Text("Remarks") },
                modifier = Modifier.fillMaxWidth())
            Button(
                onClick = {
                    scope.launch {
                        // The five values are read when the coroutine starts, so edits typed after
                        // the request has been sent are not part of it.
                        saveStudentHifz(
                            student,
                            context,
                            onReload,
                            teacher,
                            currentJuz,
                            currentSurah,
                            completionPct,
                            notes
                        )
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = BrandGreen),
                modifier = Modifier.fillMaxWidth()
            ) { Text("Save Hifz Progress") }
        }
    }
}

/**
 * Builds the request from the student's userId plus the edited values and sends it with the admin
 * session for this context.
 */
private suspend fun saveStudentHifz(
    student: AdminStudentDetail,
    context: android.content.Context,
    onReload: () -> Unit,
    teacher: String,
    currentJuz: String,
    currentSurah: String,
    completionPct: String,
    notes: String
) {
    val r = SelroRixRepository.adminUpdateStudentHifz(
        AdminHifzRequest(
            userId = student.userId,
            teacherName = teacher,
            currentJuz = currentJuz,
            currentSurah = currentSurah,
            completionPct = completionPct,
            teacherNotes = notes
        ),
        ApiClient.adminSessionManager(context)
    )
    // Only success triggers onReload, which lets the caller fetch fresh data. Failure leaves the
    // typed values in place and shows r.error as a snackbar message.
    if (r.isSuccess) onReload()
    else snack(context, r.error)
}
