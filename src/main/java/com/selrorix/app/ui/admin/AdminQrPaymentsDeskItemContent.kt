/*
 * Draws one row of the QR payment submissions list as a clickable card, with a border tint chosen
 * by the submission's status. The row is picked by index from items, flagged as pending or not,
 * and passed to AdminQrSubmissionContent along with the desk's shared state. Clicking the card
 * runs a SelectSubmissionAction that is remembered for that submission. The MutableState fields
 * are passed through unchanged, so the card body works on the same state objects the screen holds.
 */
package com.selrorix.app.ui.admin

import android.content.Context

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.selrorix.app.notifications.AppNotificationManager

import kotlinx.coroutines.CoroutineScope

internal class AdminQrPaymentsDeskItemContent(
    private val items: List<QrFeeSubmission>,
    private val selectedSubmission: MutableState<QrFeeSubmission?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val notificationManager: AppNotificationManager,
    private val isLoading: MutableState<Boolean>,
    private val statusFilter: MutableState<String>,
    private val qrSettings: MutableState<PaymentQrSettings?>,
    private val submissions: MutableState<List<QrFeeSubmission>>,
) {
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
            // items[index] throws if index is out of range, so the index must come from the same
            // list the lazy list was sized with.
            val submission = items[index]
            // Only the exact string "pending_verification" counts as pending. An unknown status is
            // therefore not pending here, yet it still falls to the else border tint below.
            val isPending = submission.status == "pending_verification"
            // Keyed on submission, so the click action is rebuilt only when the submission at this
            // index changes, not on every recomposition.
            val onClick = remember(submission) { SelectSubmissionAction(submission, selectedSubmission) }
            Card(
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
                shape = RoundedCornerShape(16.dp),
                // Border tint reflects the submission's review status
                border = BorderStroke(
                    1.dp,
                    when (submission.status) {
                        "verified" -> Color(0xFFBBF7D0)
                        "rejected" -> Color(0xFFFECACA)
                        else -> Color(0xFFFDE68A)
                    },
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick),
            ) {
                // Receives the submission, its pending flag and all shared state in this fixed
                // positional order.
                AdminQrSubmissionContent(
                    submission,
                    isPending,
                    selectedSubmission,
                    scope,
                    context,
                    notificationManager,
                    isLoading,
                    statusFilter,
                    qrSettings,
                    submissions,
                )
            }
    }
}
