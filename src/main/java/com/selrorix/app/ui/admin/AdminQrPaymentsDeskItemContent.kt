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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.selrorix.app.notifications.AppNotificationManager

import kotlinx.coroutines.CoroutineScope

/**
 * Row renderer for one QR fee submission; it shares the screen's mutable state so that actions in
 * a row can update the selection, filter, settings and list.
 */
internal class AdminQrPaymentsDeskItemContent(
    private val items: List<QrFeeSubmission>,
    private val selectedSubmission: MutableState<QrFeeSubmission?>,
    private val scope: CoroutineScope,
    private val context: Context,
    private val notificationManager: AppNotificationManager,
    private val isLoading: MutableState<Boolean>,
    private val statusFilter: MutableState<String>,
    private val qrSettings: MutableState<PaymentQrSettings>,
    private val submissions: MutableState<List<QrFeeSubmission>>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        sourceInformation(composer, "C148@6730L22:LazyDsl.kt#428nma")
        // The low bits of changed carry the stability of itemScope; when they are unset, the
        // composer is asked and the answer is recorded in dirty.
        if (changed and 14 == 0) {
            dirty = changed or if (composer.changed(itemScope)) 4 else 2
        }
        // Same check for index, which is stored in the next bit group (16 or 32).
        if (changed and 112 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // The row is skipped only when neither parameter changed and the composer allows skipping;
        // otherwise it is recomposed.
        if (dirty and 731 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)",
                )
            }
            val submission = items[index]
            // This group has to be closed by endReplaceableGroup below on every path that enters
            // it, or the composer's group stack gets out of step.
            composer.startReplaceableGroup(-408976809)
            val isPending = submission.status == "pending_verification"
            // Keyed on the submission, so a new click handler is made only when that row's
            // submission changes.
            val onClick = remember(submission) { QrSubmissionClick(submission, selectedSubmission) }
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
                ).invoke(this, currentComposer, 0)
            }
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
