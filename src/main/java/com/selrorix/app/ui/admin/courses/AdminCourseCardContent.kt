/*
 * Wires one course card's actions to the caller's navigation callbacks, the view model's status
 * toggle and the shared pending-delete state.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.selrorix.app.data.model.Course

@Composable
internal fun AdminCourseCardContent(
    course: Course,
    onNavigateToDetail: (String) -> Unit,
    onNavigateToEdit: (String) -> Unit,
    viewModel: CourseViewModel,
    courseToDelete: MutableState<Course?>
) {
    AdminCourseCard(
        course = course,
        onClick = { onNavigateToDetail(course.id) },
        onEdit = { onNavigateToEdit(course.id) },
        onToggleStatus = { viewModel.toggleCourseStatus(course.id, course.status) },
        onDelete = { courseToDelete.value = course }
    )
}
