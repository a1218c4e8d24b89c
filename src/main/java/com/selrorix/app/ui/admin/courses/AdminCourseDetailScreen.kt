/*
 * Shows one course's details read-only, with a button to edit it. The screen asks the view model
 * to load the course and renders only a detail state whose id matches courseId. Any error message
 * is taken from the form state.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** One course as the admin sees it: its fields, outcomes and downloads, and the way to edit it. */
@Composable
fun AdminCourseDetailScreen(viewModel: CourseViewModel, courseId: String, onBack: () -> Unit, onEdit: (String) -> Unit) {
    // Keyed on courseId, so a different course triggers a reload while ordinary recompositions do
    // not.
    LaunchedEffect(courseId) { viewModel.loadCourse(courseId) }
    // Filtering by id stops a previously loaded course, still held in the shared detail state,
    // from being shown.
    val course = viewModel.detailState.collectAsState().value?.takeIf { it.id == courseId }
    val error = viewModel.formState.collectAsState().value.error
    Column(Modifier.fillMaxSize()) {
        // The title falls back to "Course" until a matching course has loaded.
        CourseTopBar(course?.name ?: "Course", onBack)
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Until a matching course arrives, the form state's error or "Loading…" is shown, and
            // return@Column skips the rest.
            if (course == null) {
                Text(error ?: "Loading…")
                return@Column
            }
            CourseStatusLabel(course.courseStatus)
            Text("Category: ${course.category}")
            Text("Method: ${course.courseMethod.emoji} ${course.courseMethod.label}")
            Text("Language: ${course.courseLanguage.label}")
            Text("Duration: ${course.durationHuman}")
            if (course.isFeatured) Text("★ Featured")
            // The description, outcomes and downloads each appear only when they have content.
            course.description?.takeIf { it.isNotBlank() }?.let { Text(it) }
            if (course.keyFeatures.isNotEmpty()) {
                Text("Key Learning Outcomes", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
                course.keyFeatures.forEach { Text("• $it") }
            }
            if (course.courseDownloads.isNotEmpty()) {
                Text("Downloads", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelLarge)
                course.courseDownloads.forEach { Text("${it.label}: ${it.value}", style = MaterialTheme.typography.bodySmall) }
            }
            Button(onClick = { onEdit(course.id) }) { Text("Edit Course") }
        }
    }
}
