/*
 * Composable panel for recording a voice recitation and then sending it. Every piece of state
 * lives in MutableState holders owned by the caller. This function reads those holders to choose
 * the text, the colors and which buttons appear, and its click handlers write back through them.
 * The mic button switches between stopAudioRecording and startAudioRecording, and asks for
 * RECORD_AUDIO first when that permission is missing. Once a file exists and recording has
 * stopped, a send button appears that launches uploadRecordedVoiceNote in the supplied coroutine
 * scope.
 */
package com.selrorix.app.ui.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaRecorder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MicNone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * scope, studentIdentifier, senderRole, topic, notes, isLoadingList and voiceList are not used for
 * display here; they are only passed on to the upload call.
 */
@Composable
fun VoiceRecitationSection(
    isRecording: MutableState<Boolean>,
    elapsedSec: MutableIntState,
    recordedFile: MutableState<File?>,
    context: Context,
    micPermLauncher: ManagedActivityResultLauncher<String, Boolean>,
    recorderRef: MutableState<MediaRecorder?>,
    isUploading: MutableState<Boolean>,
    scope: CoroutineScope,
    studentIdentifier: String,
    senderRole: String,
    topic: MutableState<String>,
    notes: MutableState<String>,
    isLoadingList: MutableState<Boolean>,
    voiceList: MutableState<List<VoiceNoteRecord>>
) {
    // The status text checks isRecording before recordedFile, so a running recording shows its own
    // message even when recordedFile is already non-null. The text is red only while recording and
    // green in both other states.
    Column(
        modifier = Modifier.padding(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Recorder status
        Text(
            text = if (isRecording.value) {
                "\uD83D\uDD34 Recording... ${elapsedSec.intValue}s / 60s"
            } else if (recordedFile.value != null) {
                "\u2705 Audio Recorded (${elapsedSec.intValue}s) \u2014 Ready to Send"
            } else {
                "Tap Microphone to Record Voice Recitation"
            },
            color = if (isRecording.value) Color(0xFFDC2626) else Color(0xFF15803D),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Holds the mic button and, when a take is ready, the send button side by side with 10dp
        // between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Mic Button
            Button(
                onClick = {
                    if (isRecording.value) {
                        // Stop recording
                        stopAudioRecording(recorderRef, isRecording)
                    } else {
                        // Check permission
                        val hasPermission = ContextCompat.checkSelfPermission(
                            context, Manifest.permission.RECORD_AUDIO
                        ) == PackageManager.PERMISSION_GRANTED

                        // Permission is checked on every tap rather than stored, so a permission
                        // that is revoked between taps is detected.
                        if (hasPermission) {
                            startAudioRecording(context, recorderRef, recordedFile, isRecording)
                        } else {
                            // Without permission, this tap only asks for RECORD_AUDIO and does not
                            // start recording.
                            micPermLauncher.launch(Manifest.permission.RECORD_AUDIO)
                        }
                    }
                },
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (isRecording.value) Color(0xFFDC2626) else Color(0xFF0F5132)
                ),
                shape = RoundedCornerShape(10.dp)
            ) {
                // While recording, the mic button shows a plain stop label; otherwise it shows a
                // mic icon with a record label.
                if (isRecording.value) {
                    Text("Stop Recording", fontWeight = FontWeight.Bold)
                } else {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Icon(Icons.Default.MicNone, contentDescription = null, modifier = Modifier.size(18.dp))
                        Spacer(modifier = Modifier.width(4.dp))
                        Text("Record Voice Note", fontWeight = FontWeight.Medium)
                    }
                }
            }

            // Upload Button
            if (recordedFile.value != null && !isRecording.value) {
                // Read once per composition, so the enabled flag and the spinner always agree.
                val isSending = isUploading.value
                Button(
                    onClick = {
                        val file = recordedFile.value
                        if (file != null) {
                            // Set before the coroutine starts, so the next recomposition disables
                            // the button and shows the spinner.
                            isUploading.value = true
                            // file holds the value of recordedFile at the moment of the tap, so
                            // the upload keeps that file even if the state changes while the
                            // coroutine runs.
                            scope.launch {
                                uploadRecordedVoiceNote(
                                    studentIdentifier, senderRole, context, file, topic, elapsedSec,
                                    notes, isUploading, recordedFile, scope, isLoadingList, voiceList
                                )
                            }
                        }
                    },
                    enabled = !isSending,
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFD4A359)),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    // While the upload runs, a small white spinner takes the place of the label.
                    if (isSending) {
                        CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp, color = Color.White)
                    } else {
                        Text("Send Note", fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}
