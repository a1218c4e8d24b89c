/*
 * Builds a click handler that stores this school as the value of the shared selection state.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.runtime.MutableState

internal fun SchoolChipClick(
    school: String,
    selectedSchool: MutableState<String>
): () -> Unit = {
    selectedSchool.value = school
}
