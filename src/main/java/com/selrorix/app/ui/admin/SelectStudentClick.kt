/*
 * A click handler that, each time it runs, stores its student option's id as the selected student.
 */
package com.selrorix.app.ui.admin

import androidx.compose.runtime.MutableState

internal class SelectStudentClick(
    private val option: AdminStudentOption,
    private val selectedStudentId: MutableState<Long?>
) : () -> Unit {
    override fun invoke() = setSelectedStudentId(selectedStudentId, option.id)
}
