/*
 * Lays out the voice recitation dialog in Compose: a header whose subtitle depends on the sender
 * role, a topic field, a recording panel and a list of earlier voice notes. The class keeps no
 * state of its own. Every value it reads or writes lives in MutableState holders passed in by the
 * caller, so the caller owns recording, upload, list loading and playback state, and this content
 * only renders it. Recording state goes to VoiceRecitationSection, and playback state goes to
 * VoiceRecitationItemContent for each record. These states are read inside invoke, so changing any
 * of them recomposes this layout.
 */
package com.selrorix.app.ui.common

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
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
import com.selrorix.app.ui.theme.amiriFamily
import java.io.File
import kotlinx.coroutines.CoroutineScope

internal class VoiceRecitationDialogContent(
    private val onDismiss: () -> Unit,
    private val senderRole: String,
    private val topic: MutableState<String>,
    private val isRecording: MutableState<Boolean>,
    private val elapsedSec: MutableIntState,
    private val recordedFile: MutableState<File?>,
    private val context: Context,
    private val micPermLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val recorderRef: MutableState<MediaRecorder?>,
    private val isUploading: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val studentIdentifier: String,
    private val notes: MutableState<String>,
    private val isLoadingList: MutableState<Boolean>,
    private val voiceList: MutableState<List<VoiceNoteRecord>>,
    private val playingId: MutableState<Long?>,
    private val playerRef: MutableState<MediaPlayer?>,
) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(18.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column {
                    Text("🎙️ Audio Tajweed & Sabaq", fontSize = 20.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
                    // Only the exact string "admin" gets the reviewer subtitle. Any other role,
                    // including "Admin" with different casing, gets the student prompt.
                    Text(
                        text = if (senderRole == "admin") "Listen to student recitation & send audio feedback" else "Record your Quran recitation for Ustadh review",
                        color = Color(0xFF0F5132), fontSize = 11.sp
                    )
                }
                // The close button only calls onDismiss. It does not release the recorder in
                // recorderRef or the player in playerRef itself.
                IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, "Close") }
            }
            Spacer(Modifier.height(10.dp))

            // Form Recording Block
            OutlinedTextField(
                value = topic.value, onValueChange = { topic.value = it },
                label = { Text("Sabaq Topic (e.g. Surah Al-Baqarah 1-5)") }, modifier = Modifier.fillMaxWidth(),
                singleLine = true
            )
            Spacer(Modifier.height(8.dp))

            // The panel's fill and border both switch on isRecording.value, red tones while
            // recording and green otherwise, so flipping that one state recolors the whole panel.
            Surface(
                modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp),
                color = if (isRecording.value) Color(0xFFFEF2F2) else Color(0xFFF0FDF4),
                border = BorderStroke(1.dp, if (isRecording.value) Color(0xFFEF4444) else Color(0xFFBBF7D0))
            ) {
                // Receives the same topic holder the text field above edits, so the section reads
                // the topic as currently typed. isLoadingList and voiceList are passed as mutable
                // holders too, so the section can update the list rendered below.
                VoiceRecitationSection(
                    isRecording = isRecording,
                    elapsedSec = elapsedSec,
                    recordedFile = recordedFile,
                    context = context,
                    micPermLauncher = micPermLauncher,
                    recorderRef = recorderRef,
                    isUploading = isUploading,
                    scope = scope,
                    studentIdentifier = studentIdentifier,
                    senderRole = senderRole,
                    topic = topic,
                    notes = notes,
                    isLoadingList = isLoadingList,
                    voiceList = voiceList
                )
            }
            Spacer(Modifier.height(12.dp))

            // Recent Submitted Voice Notes List
            Text("Recent Audio Recitations & Ustadh Corrections", fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(6.dp))
            // Three-way branch. The spinner shows whenever loading is true, even if voiceList
            // already has items. The empty message shows only once loading is false with no
            // records, and the list shows otherwise.
            if (isLoadingList.value) {
                Box(modifier = Modifier.fillMaxWidth().padding(20.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), color = Color(0xFF0F5132))
                }
            } else if (voiceList.value.isEmpty()) {
                Text("No voice recitations submitted yet.", color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(vertical = 12.dp))
            } else {
                // weight(1f, fill = false) limits the list to the column's remaining height so it
                // scrolls inside the dialog, while still letting it shrink to fit when it has few
                // items.
                LazyColumn(modifier = Modifier.weight(1f, fill = false), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // No key is given, so rows are tracked by position. Every row shares the same
                    // playingId and playerRef holders, so playback state set by one row is visible
                    // to all the others.
                    items(voiceList.value) { v ->
                        VoiceRecitationItemContent(
                            v = v,
                            playingId = playingId,
                            playerRef = playerRef,
                            context = context
                        )
                    }
                }
            }
        }
    }
}
