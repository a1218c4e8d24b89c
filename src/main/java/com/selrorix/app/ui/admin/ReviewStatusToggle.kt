/*
 * Click callback that launches a coroutine to toggle a review's approval, save it, show a toast,
 * then reload the shared review list.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ReviewStatusToggle(
    private val scope: CoroutineScope,
    private val review: AdminReview,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val reviews: MutableState<List<AdminReview>>
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            // Any status other than "approved" becomes "approved".
            val newStatus = if (review.status == "approved") "rejected" else "approved"
            // The featured flag is resent unchanged.
            updateAdminReviewStatusApi(review.id, newStatus, review.isFeatured)
            Toast.makeText(context, "Review status updated", Toast.LENGTH_SHORT).show()
            // The reload starts only after the update call returns.
            refreshAdminReviews(scope, isLoading, reviews)
        }
    }
}
