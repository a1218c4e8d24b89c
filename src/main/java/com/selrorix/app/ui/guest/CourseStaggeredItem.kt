/*
 * Renders one course as a catalog card inside a staggered entrance. It also turns the card's
 * parameterless click and enrol callbacks into calls that carry that course's id.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.selrorix.app.data.model.Course

@Composable
internal fun LazyItemScope.CourseStaggeredItem(
    items: List<Course>,
    state: State<PublicState>,
    onCourseClick: (String) -> Unit,
    onEnrol: (String) -> Unit,
    index: Int,
) {
    // The index must lie within items, or the list lookup throws.
    val course = items[index]
    com.selrorix.app.ui.theme.StaggeredEntrance(index, 45) {
        CatalogCourseCard(
            course = course,
            state = state.value,
            onCourseClick = { onCourseClick(course.id) },
            onEnrol = { onEnrol(course.id) },
        )
    }
}
