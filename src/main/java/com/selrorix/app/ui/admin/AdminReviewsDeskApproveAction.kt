/*
 * Toggles whether a review is featured. The work is launched on scope: it sends status approved
 * with the inverse of isFeatured, shows a toast naming the new state, then reloads the reviews.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdminReviewsDeskApproveAction(
    private val scope: CoroutineScope,
    private val review: AdminReview,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val reviews: MutableState<List<AdminReview>>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // review is the snapshot captured at construction, so a review with isFeatured true is
            // sent false here.
            updateAdminReviewStatusApi(review.id, "approved", !review.isFeatured)
            Toast.makeText(
                context,
                if (!review.isFeatured) "Featured on Homepage!" else "Unfeatured",
                Toast.LENGTH_SHORT,
            ).show()
            // Reloads the list so the toggled flag shows on screen.
            refreshAdminReviews(scope, isLoading, reviews)
        }
    }
}
