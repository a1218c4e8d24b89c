/*
 * Callback form of saveNoteAndReload: each invocation launches it in the held scope without
 * waiting, so repeated calls start separate save-and-reload coroutines.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SaveNoteLaunchAction(private val scope: CoroutineScope, private val item: AdminFeedbackItem, private val noteText: MutableState<String>, private val isLoading: MutableState<Boolean>, private val itemsList: MutableState<List<AdminFeedbackItem>>) : () -> Unit {
  override fun invoke(): Unit {
    scope.launch { saveNoteAndReload(scope, item, noteText, isLoading, itemsList) }
  }
}
