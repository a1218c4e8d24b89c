package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.home.HomeFeaturedCoursesSection

/**
 * Lazy list item that hands the featured courses section its view model and the three navigation
 * callbacks unchanged.
 */
internal class GuestHomeCoursesItem(
    private val viewModel: PublicViewModel,
    private val onNavigate: (String) -> Unit,
    private val onCourseClick: (String) -> Unit,
    private val onEnrol: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        HomeFeaturedCoursesSection(viewModel, onNavigate, onCourseClick, onEnrol)
    }
}
