/*
 * Puts HomeFeaturedCoursesSection into the guest home lazy list, passing the PublicViewModel and
 * the navigation, course-click and enrol callbacks through unchanged.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.home.HomeFeaturedCoursesSection

@Composable
internal fun LazyItemScope.GuestHomeFeaturedCourses(
    viewModel: PublicViewModel,
    onNavigate: (String) -> Unit,
    onCourseClick: (String) -> Unit,
    onEnrol: (String) -> Unit,
) {
    HomeFeaturedCoursesSection(viewModel, onNavigate, onCourseClick, onEnrol)
}
