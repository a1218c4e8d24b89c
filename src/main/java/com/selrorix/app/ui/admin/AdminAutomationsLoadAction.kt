/*
 * Launches one coroutine in the given scope that first runs adminAutomationsStudentWork for a
 * single student on the IO dispatcher and then calls loadAutomations with the same scope and every
 * state holder it was built with. The steps are sequential, so loadAutomations starts only after
 * the student work returns.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements () -> Unit so an instance can be passed wherever a no-argument callback is expected,
 * and each invoke starts a new coroutine.
 */
internal class AdminAutomationsLoadAction(
    private val scope: CoroutineScope,
    private val stu: AutoCandidateStudent,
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
        scope.launch {
            // Update the student off the main thread, then reload the automation data
            withContext(Dispatchers.IO) {
                adminAutomationsStudentWork(stu)
            }
            // Runs back on the scope's own dispatcher once withContext returns.
            loadAutomations(scope, isLoading, rule30d, rule45d, rule75d, rule90dStudent, rule90dAdmission, rule15dNudge, lastRunAt, overdue45List, delete90List, warning75List, consentsList, logsList)
        }
    }
}
