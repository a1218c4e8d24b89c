/*
 * Approves a single auto-payment consent request, then refreshes the automations screen. The
 * object holds the coroutine scope, the consent and every Compose state that the reload writes.
 * Invoking it launches one coroutine that runs the approval off the main thread and only
 * afterwards calls loadAutomations with those same states.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing () -> Unit lets an instance be passed wherever a no-argument callback is expected.
 */
internal class AutomationsLaunchAction(
    private val scope: CoroutineScope,
    private val consent: AutoPaymentConsentItem,
    private val isLoading: MutableState<Boolean>,
    private val rule30d: MutableState<Boolean>,
    private val rule45d: MutableState<Boolean>,
    private val rule75d: MutableState<Boolean>,
    private val rule90dStudent: MutableState<Boolean>,
    private val rule90dAdmission: MutableState<Boolean>,
    private val rule15dNudge: MutableState<Boolean>,
    private val lastRunAt: MutableState<String>,
    private val overdue45List: MutableState<List<AutoCandidateStudent>>,
    private val delete90List: MutableState<List<AutoCandidateStudent>>,
    private val warning75List: MutableState<List<AutoCandidateStudent>>,
    private val consentsList: MutableState<List<AutoPaymentConsentItem>>,
    private val logsList: MutableState<List<AutoAuditLogItem>>
) : () -> Unit {
    override fun invoke() {
        // Apply the consent change on the IO dispatcher, then reload the automations desk state.
        scope.launch {
            withContext(Dispatchers.IO) { approveConsentRequest(consent) }
            // This reload runs only after withContext returns. If approveConsentRequest throws,
            // the coroutine fails here and no reload happens.
            loadAutomations(scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList)
        }
    }
}
