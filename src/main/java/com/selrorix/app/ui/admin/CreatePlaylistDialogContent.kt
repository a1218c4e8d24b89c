/*
 * Lays out a titled form of three text fields with Cancel and Create buttons, all reading and
 * writing states owned by the caller. Cancel only flips showCreateDialog to false. Create launches
 * createAdminPlaylist in the caller's scope and hands it every state it was given, so any closing,
 * clearing or reloading after creation is left to that function. The dialog itself never closes on
 * Create.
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

// Content of the admin "create playlist" dialog; creation is skipped while the title is blank.
internal class CreatePlaylistDialogContent(
    private val newPlTitle: MutableState<String>,
    private val newPlCategory: MutableState<String>,
    private val newPlDesc: MutableState<String>,
    private val showCreateDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val payload: MutableState<AdminPlaylistsPayload?>,
    private val selectedPlaylist: MutableState<AdminPlaylist?>,
) {
    /**
     * The composable only reads and writes the states it is given, so the caller owns them and
     * keeps them across recompositions.
     */
    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(18.dp)) {
            Text(
                text = "Create New Playlist",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = amiriFamily,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // There is no singleLine here, so Enter adds line breaks. A title made only of spaces
            // or newlines still counts as blank and blocks Create.
            OutlinedTextField(
                value = newPlTitle.value,
                onValueChange = { newPlTitle.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Title") },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Category is never checked, so an empty value goes through to createAdminPlaylist as
            // typed.
            OutlinedTextField(
                value = newPlCategory.value,
                onValueChange = { newPlCategory.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Category") },
            )
            Spacer(modifier = Modifier.height(8.dp))
            // maxLines limits how many lines the description box shows, not how much text it
            // accepts.
            OutlinedTextField(
                value = newPlDesc.value,
                onValueChange = { newPlDesc.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Description") },
                maxLines = 3,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Arrangement.End keeps Cancel and Create on the right edge, with Create last.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel only hides the dialog. The typed text stays in the caller's states, so
                // reopening shows it again if the caller keeps them.
                TextButton(
                    onClick = { showCreateDialog.value = false },
                    content = { Text("Cancel") },
                )
                Spacer(modifier = Modifier.width(8.dp))
                Button(
                    onClick = handler@{
                        // A blank or whitespace-only title ends the click here, so no coroutine
                        // starts and the dialog stays open with its fields as typed.
                        if (newPlTitle.value.isBlank()) return@handler
                        // The coroutine runs in the caller's scope, which is also passed on, so
                        // leaving the dialog does not cancel it unless that scope ends.
                        scope.launch {
                            // The launched job is not stored, so pressing Create again before it
                            // finishes starts a second creation with the same field values.
                            createAdminPlaylist(
                                context = context,
                                newPlTitle = newPlTitle,
                                newPlCategory = newPlCategory,
                                newPlDesc = newPlDesc,
                                showCreateDialog = showCreateDialog,
                                scope = scope,
                                isLoading = isLoading,
                                payload = payload,
                                selectedPlaylist = selectedPlaylist,
                            )
                        }
                    },
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF0F3D2E)),
                    content = { Text("Create") },
                )
            }
        }
    }
}
