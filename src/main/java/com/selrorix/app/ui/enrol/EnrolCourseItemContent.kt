package com.selrorix.app.ui.enrol

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.selrorix.app.data.model.Course

/**
 * Item content for a lazy list of courses; index must be within items, since items[index] throws
 * for any index outside the list.
 */
class EnrolCourseItemContent(
    private val items: List<Course>,
    private val isIndia: Boolean,
    private val state: State<EnrolUiState>,
    private val viewModel: EnrolViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        val course = items[index]
        AttractiveEnrolCourseCard(
            course = course,
            isIndia = isIndia,
            isSelected = (state.value.selectedCourseId == course.id),
            onSelect = CourseSelectAction(viewModel, course),
        )
    }
}
