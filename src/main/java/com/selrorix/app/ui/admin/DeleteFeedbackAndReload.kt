/*
 * Runs the delete request on the IO dispatcher, then resumes on the caller's context and calls
 * loadFeedback with the same scope and state holders.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteFeedbackAndReload(scope: CoroutineScope, item: AdminFeedbackItem, isLoading: MutableState<Boolean>, itemsList: MutableState<List<AdminFeedbackItem>>) {
  withContext(Dispatchers.IO) { deleteFeedbackRequest(item) }
  loadFeedback(scope, isLoading, itemsList)
}
