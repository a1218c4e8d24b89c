/*
 * Renders the form for adding a video lecture to the currently selected playlist, reading and
 * writing every field through MutableState objects owned by the caller. Each text field writes its
 * edits straight back into its state, so the typed values live outside this composable and survive
 * recomposition. The Cancel button only sets showAddLectureDialog to false. The Add button checks
 * the required fields, then launches addAdminPlaylistLecture on the supplied scope, handing it the
 * same state objects together with context, scope, isLoading and payload.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Content of the "add video lecture" dialog in the playlists desk.
@Composable
internal fun AdminPlaylistsDeskColumnContent(
    selectedPlaylist: MutableState<AdminPlaylist?>,
    newLecTitle: MutableState<String>,
    newLecUrl: MutableState<String>,
    newLecDuration: MutableState<String>,
    newLecNotes: MutableState<String>,
    showAddLectureDialog: MutableState<Boolean>,
    scope: CoroutineScope,
    context: Context,
    isLoading: MutableState<Boolean>,
    payload: MutableState<AdminPlaylistsPayload?>,
) {
    Column(modifier = Modifier.padding(18.dp)) {
        Text(
            "Add Video Lecture",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily,
        )
        // selectedPlaylist must be non-null whenever this content is composed, because the !!
        // throws a NullPointerException otherwise.
        Text(
            "To: " + selectedPlaylist.value!!.title,
            color = Color.Gray,
            fontSize = 11.sp,
        )
        Spacer(Modifier.height(12.dp))
        // Each field is fully controlled: the shown text is the state value, so onValueChange must
        // write it back or typing would have no visible effect.
        OutlinedTextField(
            value = newLecTitle.value,
            onValueChange = { newLecTitle.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Title") },
        )
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = newLecUrl.value,
            onValueChange = { newLecUrl.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Video URL") },
        )
        Spacer(Modifier.height(8.dp))
        // Duration is free text with no format check here, so any string, including an empty one,
        // is passed on unchanged.
        OutlinedTextField(
            value = newLecDuration.value,
            onValueChange = { newLecDuration.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Duration") },
        )
        Spacer(Modifier.height(8.dp))
        // maxLines limits the field to two visible lines; it does not limit how long the note can
        // be.
        OutlinedTextField(
            value = newLecNotes.value,
            onValueChange = { newLecNotes.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Notes") },
            maxLines = 2,
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // Cancel only hides the dialog, and nothing here clears the field states, so their
            // text stays in place.
            TextButton(onClick = { showAddLectureDialog.value = false }) {
                Text("Cancel")
            }
            Spacer(Modifier.width(8.dp))
            // isNotBlank rejects whitespace-only input such as a title of two spaces, and a failed
            // check makes the click do nothing, with no message; duration and notes may stay
            // blank.
            Button(
                onClick = {
                    // Title and URL are required before submitting.
                    if (newLecTitle.value.isNotBlank() && newLecUrl.value.isNotBlank()) {
                        scope.launch {
                            // The arguments are passed by position, so their order must match the
                            // parameter list of addAdminPlaylistLecture, where duration comes
                            // before the playlist.
                            addAdminPlaylistLecture(
                                context,
                                newLecDuration,
                                selectedPlaylist,
                                newLecTitle,
                                newLecUrl,
                                newLecNotes,
                                showAddLectureDialog,
                                scope,
                                isLoading,
                                payload,
                            )
                        }
                    }
                },
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F3D2E)),
            ) {
                Text("Add")
            }
        }
    }
}
