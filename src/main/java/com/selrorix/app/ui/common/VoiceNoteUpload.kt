/*
 * Sends a finished voice recording to the server and then refreshes the note list. The file is
 * read off the main thread, Base64-encoded without line breaks and passed to uploadVoiceNoteApi.
 * Only a successful upload clears the recording and triggers loadVoiceList.
 */
package com.selrorix.app.ui.common

import android.content.Context
import android.util.Base64
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.ranges.coerceAtLeast

/** Reads the recorded file, uploads it as Base64 and refreshes the list on success. */
internal suspend fun uploadRecordedVoiceNote(
    studentIdentifier: String,
    senderRole: String,
    context: Context,
    file: File,
    topic: MutableState<String>,
    elapsedSec: MutableIntState,
    notes: MutableState<String>,
    isUploading: MutableState<Boolean>,
    recordedFile: MutableState<File?>,
    scope: CoroutineScope,
    isLoadingList: MutableState<Boolean>,
    voiceList: MutableState<List<VoiceNoteRecord>>
) {
    // Dispatchers.IO keeps reading the file off the caller's thread; the rest continues in the
    // caller's context.
    val bytes = withContext(Dispatchers.IO) { file.readBytes() }
    val base64Audio = Base64.encodeToString(bytes, Base64.NO_WRAP)
    // The duration is sent as at least one second, so an elapsed count of 0 is sent as 1.
    val (success, msg) = uploadVoiceNoteApi(
        studentIdentifier,
        senderRole,
        topic.value,
        elapsedSec.intValue.coerceAtLeast(1),
        notes.value,
        base64Audio
    )
    // Cleared on both success and failure, so the sending state always ends once the API call
    // returns.
    isUploading.value = false
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    if (success) {
        recordedFile.value = null
        loadVoiceList(scope, studentIdentifier, isLoadingList, voiceList)
    }
}

/** Reloads the voice notes of [studentIdentifier] in [scope]. */
internal fun loadVoiceList(
    scope: CoroutineScope,
    studentIdentifier: String,
    isLoadingList: MutableState<Boolean>,
    voiceList: MutableState<List<VoiceNoteRecord>>
) {
    // Launches in scope and returns at once; isLoadingList stays true until fetchVoiceNotesApi
    // returns, and the list is then replaced whole.
    scope.launch {
        isLoadingList.value = true
        voiceList.value = fetchVoiceNotesApi(studentIdentifier)
        isLoadingList.value = false
    }
}
