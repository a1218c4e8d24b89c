/*
 * Builds the guest course catalogue as one lazy list: a header, the filter entries, a
 * custom-syllabus card, then either the filtered courses or an empty state, and a bottom spacer.
 * The screen collects PublicViewModel's state once and hands that State to the header and course
 * items, so they recompose when the search or filters change. Navigation goes out through
 * callbacks: opening a course, enrolling with an optional course id, and asking for a custom
 * syllabus. The empty state's button lets a guest clear every filter at once.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The public course list: search, method and language filters, region prices, custom syllabus and enrol. */
@Composable
fun GuestCoursesScreen(
    viewModel: PublicViewModel,
    onOpenCourse: (String) -> Unit,
    onEnrol: (String?) -> Unit,
    onCustomRequest: () -> Unit,
) {
    // Reading state.value here subscribes this composable, so a change to filteredCourses or
    // isLoading rebuilds the list's contents.
    val state = viewModel.state.collectAsState()
    val courses = state.value.filteredCourses
    LazyColumn(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        item(key = "header") { GuestCoursesHeader(state, viewModel) }
        // Called directly in the list-building scope rather than inside item {}, so it adds its
        // own entries to the column.
        GuestCoursesFiltersItem(state, viewModel)
        item(key = "custom") {
            Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp)) {
                Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        "✨ Custom Syllabus (3–7 Yrs)",
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Button(
                        onClick = onCustomRequest,
                        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 4.dp),
                        content = CustomizeLabel,
                    )
                }
            }
        }
        // Nothing is listed while the catalogue loads, so the empty state only shows for filters
        // that match no course.
        if (courses.isEmpty() && !state.value.isLoading) {
            GuestCoursesEmptyStateItem(viewModel)
        } else {
            // Each row is keyed by course id, so ids must be unique within filteredCourses; the
            // key lets Compose keep a row's state when filtering reorders the list.
            items(courses.size, key = { courses[it].id }) { index ->
                CourseStaggeredItem(courses, state, onOpenCourse, onEnrol, index)
            }
        }
        item(key = "bottom", content = CourseListBottomSpacer)
    }
}

/** Shown when no course matches the search and filters. */
@Composable
internal fun GuestCoursesEmptyState(onClearFilters: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("\uD83D\uDD0D", fontSize = 40.sp)
        Text("No courses match your search", fontWeight = FontWeight.Bold)
        // The button only passes the tap to onClearFilters, which decides which filters get reset.
        OutlinedButton(onClick = onClearFilters, content = ClearAllFiltersLabel)
    }
}
