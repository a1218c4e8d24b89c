/*
 * Calls saveNote with the item and note state on the IO dispatcher, then resumes on the caller's
 * context and calls loadFeedback with the same scope and state.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveNoteAndReload(scope: CoroutineScope, item: AdminFeedbackItem, noteText: MutableState<String>, isLoading: MutableState<Boolean>, itemsList: MutableState<List<AdminFeedbackItem>>) {
  withContext(Dispatchers.IO) { saveNote(item, noteText) }
  loadFeedback(scope, isLoading, itemsList)
}
