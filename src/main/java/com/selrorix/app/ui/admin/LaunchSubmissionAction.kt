/*
 * Packages one submission and shared Compose state holders into a no-argument callback that
 * launches a SubmissionActionBlock coroutine in the given scope.
 */
package com.selrorix.app.ui.admin

import android.content.Context
import androidx.compose.runtime.MutableState
import com.selrorix.app.notifications.AppNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Being a () -> Unit, an instance can be passed wherever a plain callback is expected.
 */
internal class LaunchSubmissionAction(
    private val scope: CoroutineScope,
    private val submission: QrFeeSubmission,
    private val context: Context,
    private val notifManager: AppNotificationManager,
    private val isLoading: MutableState<Boolean>,
    private val statusFilter: MutableState<String>,
    private val qrSettings: MutableState<PaymentQrSettings?>,
    private val submissions: MutableState<List<QrFeeSubmission>>
) : () -> Unit {

    override fun invoke() = launchSubmission()

    private fun launchSubmission() {
        // Every invoke launches a separate coroutine, so repeated calls run independently against
        // the same state holders.
        scope.launch(block = SubmissionActionBlock(
            submission, context, notifManager, scope,
            isLoading, statusFilter, qrSettings, submissions
        ))
    }
}
