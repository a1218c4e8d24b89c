/*
 * Builds the confirmation prompt from the pending course's name. If courseToDelete is null, plus
 * inserts the text null between the quotes.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.selrorix.app.data.model.Course

@Composable
internal fun DeleteConfirmText(courseToDelete: MutableState<Course?>) {
    Text(
        text =
            "Are you sure you want to permanently delete '"
                .plus(courseToDelete.value?.name)
                .plus("'?")
    )
}
