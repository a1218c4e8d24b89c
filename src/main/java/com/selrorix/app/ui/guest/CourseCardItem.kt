package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorix.app.data.model.Course

/**
 * Renders the course card at the given index of a lazy list, forwarding clicks and enrol
 * requests for that course.
 */
class CourseCardItem(
    private val items: List<Course>,
    private val state: State<Boolean>,
    private val onCourseClick: (Course) -> Unit,
    private val onEnrol: (Course) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // index must lie within items; an index past the list size throws. The captured course is
        // what both click callbacks receive.
        val course = items[index]
        // Reading state.value here makes the card recompose when the enrol flag changes, showing
        // or hiding the enrol action.
        CatalogCourseCard(
            course = course,
            modifier = Modifier.width(290.dp),
            showEnrol = state.value,
            onClick = { onCourseClick(course) },
            onEnrol = { onEnrol(course) },
        )
    }
}
