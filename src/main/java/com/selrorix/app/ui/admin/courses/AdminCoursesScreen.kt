/*
 * Shows the admin course list and drives its filtering and deletion from a single
 * `CourseViewModel`. `AdminCoursesScreen` collects `listState` and filters the courses during
 * composition. It then lays out a top bar, a search field, the filter row and either a status
 * message or one card per course. A remembered `courseToDelete` is shared by the cards and the
 * confirmation dialog: while it holds a course, the dialog is shown, and dismissing it resets the
 * value to null. `CourseTopBar` and `CourseStatusLabel` are internal so the other course screens
 * can reuse them.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.Course
import com.selrorix.app.data.model.CourseMethod
import com.selrorix.app.data.model.CourseStatus

/** The admin course list: search, method and status filters, and each course's card with a confirmed delete. */
@Composable
fun AdminCoursesScreen(
    viewModel: CourseViewModel,
    onBack: () -> Unit,
    onCreate: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onNavigateToEdit: (String) -> Unit,
) {
    // Each new `listState` value recomposes the screen, and the filtering below runs again on it.
    val state = viewModel.listState.collectAsState()
    // Kept across recompositions. Any non-null course opens the delete dialog below, and the
    // dialog's dismiss sets it back to null.
    val courseToDelete = remember { mutableStateOf<Course?>(null) }
    // Index 0 of each list is the "show everything" entry, and the filter below compares against
    // `methods[0]` and `statuses[0]`. Every other entry is an enum label, so the selection must
    // equal a label exactly for a course to pass.
    val methods = listOf("All Methods") + CourseMethod.entries.map { it.label }
    val statuses = listOf("All Status") + CourseStatus.entries.map { it.label }
    // Trimmed for matching only; the text field still shows the untrimmed query. An empty or
    // all-blank query makes `contains("")` true, so no course is dropped by the text test.
    val query = state.value.searchQuery.trim()
    // A course passes when it meets all three tests. Example: method filter "All Methods", status
    // filter equal to the ACTIVE label, query "art" keeps only active courses whose name or
    // category contains "art" in any letter case.
    val courses = state.value.courses.filter {
        (state.value.selectedMethodFilter == methods[0] || it.courseMethod.label == state.value.selectedMethodFilter) &&
            (state.value.selectedStatusFilter == statuses[0] || it.courseStatus.label == state.value.selectedStatusFilter) &&
            (it.name.contains(query, ignoreCase = true) || it.category.contains(query, ignoreCase = true))
    }
    Column(Modifier.fillMaxSize()) {
        CourseTopBar("Courses", onBack) {
            IconButton(onClick = onCreate) { Icon(Icons.Default.Add, contentDescription = "New Course") }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The search field and the filter row are list items, so they scroll away together
            // with the courses.
            item {
                OutlinedTextField(
                    value = state.value.searchQuery,
                    onValueChange = viewModel::updateSearchQuery,
                    label = { Text("Search courses") },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                )
            }
            item { CourseFilterRowContent(methods, statuses, state, viewModel) }
            when {
                // Order matters here. Loading hides everything else, even courses already held. An
                // error beats the empty message, and "No courses found" also covers courses that
                // exist but are all filtered out.
                state.value.isLoading -> item {
                    Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                }
                state.value.error != null -> item { CourseListMessage(state.value.error!!) }
                courses.isEmpty() -> item { CourseListMessage("No courses found") }
                else -> items(courses, key = { it.id }) { course ->
                    Column(Modifier.padding(horizontal = 16.dp)) {
                        AdminCourseCardContent(course, onNavigateToDetail, onNavigateToEdit, viewModel, courseToDelete)
                    }
                }
            }
        }
    }
    // Drawn after the column, so the dialog sits above the whole screen rather than inside the
    // list.
    if (courseToDelete.value != null) {
        AlertDialog(
            onDismissRequest = { courseToDelete.value = null },
            title = { Text("Delete Course") },
            text = { DeleteConfirmText(courseToDelete) },
            confirmButton = { DeleteConfirmButton(courseToDelete, viewModel) },
            dismissButton = { CancelDeleteButton(courseToDelete) },
        )
    }
}

/**
 * Full-width, centred text used for both the error and the empty-list message.
 */
@Composable
private fun CourseListMessage(text: String) {
    Text(text, modifier = Modifier.fillMaxWidth().padding(24.dp), textAlign = TextAlign.Center)
}

/** The back arrow, the title and the screen's actions, shared by the course screens. */
@Composable
internal fun CourseTopBar(title: String, onBack: () -> Unit, actions: @Composable () -> Unit = {}) {
    // The title's `weight(1f)` takes all the width left over after the back button and the
    // actions. This keeps the actions pushed to the right edge whatever the title's length.
    Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        Text(title, modifier = Modifier.weight(1f), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        actions()
    }
}

/** A course in the admin list: tap for the detail; edit, publish or unpublish, delete. */
@Composable
fun AdminCourseCard(
    course: Course,
    onClick: () -> Unit,
    onEdit: () -> Unit,
    onToggleStatus: () -> Unit,
    onDelete: () -> Unit,
) {
    // A tap anywhere on the card calls `onClick`. The buttons inside handle their own taps, so
    // they don't also open the detail.
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick), shape = RoundedCornerShape(16.dp)) {
        Column(Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(course.name, modifier = Modifier.weight(1f), fontWeight = FontWeight.Bold, fontSize = 16.sp)
                CourseStatusLabel(course.courseStatus)
            }
            // Blank parts are dropped before joining, so a course with an empty `durationHuman`
            // shows "category • method label" with no trailing separator.
            Text(
                listOf(course.category, course.courseMethod.label, course.durationHuman).filter { it.isNotBlank() }.joinToString(" • "),
                style = MaterialTheme.typography.bodySmall,
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = onEdit) { Text("Edit") }
                TextButton(onClick = onToggleStatus) {
                    // Only an ACTIVE course offers "Unpublish"; every other status offers
                    // "Publish".
                    Text(if (course.courseStatus == CourseStatus.ACTIVE) "Unpublish" else "Publish")
                }
                // This weighted row fills the remaining width and aligns its content to the end,
                // placing the delete icon at the card's right edge.
                Row(Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
                    IconButton(onClick = onDelete) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete", tint = MaterialTheme.colorScheme.error)
                    }
                }
            }
        }
    }
}

@Composable
internal fun CourseStatusLabel(status: CourseStatus) {
    // The status's own `colorHex` tints its label, so each status keeps one colour wherever this
    // label is used.
    Text(status.label, color = Color(status.colorHex), fontWeight = FontWeight.Bold, fontSize = 12.sp)
}

/** A method or status filter of the course list. */
@Composable
fun CourseFilterPill(label: String, selected: Boolean, onClick: () -> Unit) {
    // A Material3 chip whose filled look follows `selected`; the caller decides which pill is
    // selected.
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) })
}
