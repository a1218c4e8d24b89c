/*
 * Click handler that, when invoked, copies the bound student option's id into selectedStudentId,
 * replacing any earlier choice.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

internal class SelectStudentOptionClick(
    val option: AdminStudentOption,
    val selectedStudentId: MutableState<Long>,
) : Function0<Unit> {
    override fun invoke() {
        selectedStudentId.value = option.id
    }
}
