/*
 * Adds an assignment for the selected playlist from the chosen type, course and student, shows the
 * reply as a toast, closes the add-assignment dialog and reloads the admin playlists.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal suspend fun addAssignmentAndRefresh(
    context: Context,
    selectedPlaylist: MutableState<AdminPlaylist?>,
    assignType: MutableState<String>,
    selectedCourseId: MutableState<Long?>,
    selectedStudentId: MutableState<Long?>,
    showAddAssignmentDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>
) {
    // A playlist must be selected; a null one throws here, before any request is sent.
    val playlistId = readSelectedPlaylist(selectedPlaylist)!!.id
    val type = readAssignType(assignType)
    val courseId = readSelectedCourseId(selectedCourseId)
    val studentId = readSelectedStudentId(selectedStudentId)
    val resp: JSONObject? = addAdminAssignmentApi(playlistId, type, courseId, studentId)
    // optString gives an empty string, not null, for a missing key, so "Assigned!" shows only when
    // the response itself is null.
    val msg = resp?.optString("message") ?: "Assigned!"
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    writeShowAddAssignmentDialog(showAddAssignmentDialog, false)
    refreshAdminPlaylists(scope, isLoading, payload, selectedPlaylist)
}
