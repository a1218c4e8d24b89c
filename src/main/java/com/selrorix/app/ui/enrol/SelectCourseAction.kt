/*
 * A callable that, when invoked, passes its fixed course to the view model's
 * selectCourseAndProceed.
 */
package com.selrorix.app.ui.enrol

import com.selrorix.app.data.model.Course

internal class SelectCourseAction(
    private val viewModel: EnrolViewModel,
    private val course: Course
) : () -> Unit {
    override fun invoke() {
        viewModel.selectCourseAndProceed(course)
    }
}
