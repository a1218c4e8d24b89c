/*
 * Collects the hifz form's Compose state values into JSON, sends it for the student via
 * saveAdminStudentHifzProfileApi, shows the reply's message as a toast, then calls onReload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import org.json.JSONObject

suspend fun saveStudentHifzProfile(
    stu: AdminStudentDetail,
    context: Context,
    onReload: () -> Unit,
    teacherState: MutableState<String>,
    currentJuzState: MutableState<String>,
    currentSurahState: MutableState<String>,
    completionPctState: MutableState<String>,
    notesState: MutableState<String>
) {
    val json = JSONObject()
    json.put("teacher_name", teacherState.value)
    val juz = currentJuzState.value.toIntOrNull()
    // Blank or non-numeric juz text is sent as 1; for example, "abc" becomes 1.
    json.put("current_juz", juz ?: 1)
    json.put("current_surah", currentSurahState.value)
    // Unparsable percent text is sent as 0.0.
    json.put("completion_percent", completionPctState.value.toDoubleOrNull() ?: 0.0)
    json.put("notes", notesState.value)

    val res = saveAdminStudentHifzProfileApi(stu.id, json)
    // Shows "Saved" when the reply is null or has no message.
    Toast.makeText(context, res?.optString("message", "Saved") ?: "Saved", Toast.LENGTH_SHORT).show()
    onReload()
}
