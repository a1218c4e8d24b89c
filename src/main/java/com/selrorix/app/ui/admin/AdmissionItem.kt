/*
 * Draws the admission card at a given list index for a lazy list.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class AdmissionItem(
    private val items: List<AdminAdmission>,
    private val selectedAdmission: MutableState<AdminAdmission?>,
) : @Composable (LazyItemScope.(Int) -> Unit) {
    @Composable
    override fun invoke(scope: LazyItemScope, itemIndex: Int) {
        val admission = items[itemIndex]
        // Remembering keyed on the admission rebuilds the selectAdmission handler only when a
        // different admission lands at this index.
        AdminAdmissionCard(admission, remember(admission) { selectAdmission(admission, selectedAdmission) })
    }
}
