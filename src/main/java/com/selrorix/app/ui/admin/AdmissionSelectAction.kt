/*
 * Wraps one admission and a selection state as a no-argument callback; each call passes both to
 * setSelectedAdmission.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

class AdmissionSelectAction(
    private val adm: AdminAdmission,
    private val selectedAdmission: MutableState<AdminAdmission?>
) : Function0<Unit> {
    override operator fun invoke() = setSelectedAdmission(selectedAdmission, adm)
}
