/*
 * Wraps AdminAdmissionsScreen and turns each onRegistered callback into a call to
 * onEnrollLedgerAccount with no arguments, so the caller decides what opens next.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.Composable
import com.selrorix.app.ui.admin.admissions.AdminAdmissionsScreen

/** The admin shell's admissions desk; registering an applicant opens the students desk. */
@Composable
fun AdminAdmissionsDesk(onEnrollLedgerAccount: () -> Unit) {
    AdminAdmissionsScreen(onRegistered = { onEnrollLedgerAccount() })
}
