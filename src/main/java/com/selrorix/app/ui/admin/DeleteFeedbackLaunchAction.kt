/*
 * Wraps a feedback deletion as a no-argument callback: each invocation launches
 * deleteFeedbackAndReload in the held scope and returns without waiting.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteFeedbackLaunchAction(private val scope: CoroutineScope, private val item: AdminFeedbackItem, private val isLoading: MutableState<Boolean>, private val itemsList: MutableState<List<AdminFeedbackItem>>) : () -> Unit {
  override fun invoke(): Unit {
    // Repeated calls start separate deletions.
    scope.launch { deleteFeedbackAndReload(scope, item, isLoading, itemsList) }
  }
}
