/*
 * Cancels a pending course deletion by setting the shared courseToDelete state back to null
 * without calling the view model, so no course is removed.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.selrorix.app.data.model.Course

@Composable
internal fun CancelDeleteButton(courseToDelete: MutableState<Course?>) {
    TextButton(
        onClick = { courseToDelete.value = null },
        content = { Text("Cancel") }
    )
}
