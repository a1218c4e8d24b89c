/*
 * Confirms a pending deletion. On click it deletes the course held in the shared courseToDelete
 * state through the view model, then clears that state. The button is drawn in the theme's error
 * color.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import com.selrorix.app.data.model.Course

@Composable
internal fun DeleteConfirmButton(
    courseToDelete: MutableState<Course?>,
    viewModel: CourseViewModel,
) {
    Button(
        onClick = {
            val course = courseToDelete.value
            if (course != null) {
                // A null value means nothing is pending, so a repeated click skips the delete call
                // but still resets the state to null.
                viewModel.deleteCourse(course.id)
            }
            courseToDelete.value = null
        },
        shape = RoundedCornerShape(size = 12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor =
            MaterialTheme
                .colorScheme
                .error
        ),
        content = { Text("Delete") }
    )
}
