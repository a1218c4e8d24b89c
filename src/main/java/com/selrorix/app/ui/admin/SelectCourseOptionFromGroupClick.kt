/*
 * Click handler that, when invoked, copies the bound course option's id into selectedCourseId,
 * replacing any earlier choice.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

internal class SelectCourseOptionFromGroupClick(
    val option: AdminCourseOption,
    val selectedCourseId: MutableState<Long>,
) : Function0<Unit> {
    override fun invoke() {
        selectedCourseId.value = option.id
    }
}
