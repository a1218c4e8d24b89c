/*
 * Draws one course card for a lazy list item: it takes the course at index, marks it selected when
 * its id equals selectedCourseId in the shared step-one state, and passes selection to
 * SelectCourseAction.
 */
package com.selrorix.app.ui.enrol

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.selrorix.app.data.model.Course

class EnrolCourseItemContent(
    private val items: List<Course>,
    private val isIndia: Boolean,
    private val state: State<EnrolStep1State>,
    private val viewModel: EnrolViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be a valid position in items, or the list lookup throws.
        val course = items[index]
        // Reading state.value here during composition makes the item recompose when the selected
        // id changes, which moves the highlight.
        AttractiveEnrolCourseCard(
            course = course,
            isIndia = isIndia,
            isSelected = (state.value.selectedCourseId == course.id),
            onSelect = SelectCourseAction(viewModel, course),
        )
    }
}
