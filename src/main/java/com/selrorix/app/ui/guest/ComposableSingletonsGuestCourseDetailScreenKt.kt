package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The fixed pieces of [GuestCourseDetailScreen], each built once and reused.
 */
internal object ComposableSingletonsGuestCourseDetailScreenKt {
    internal val courseDetailsTitle: @Composable () -> Unit = CourseDetailsTitle

    internal val backIcon: @Composable () -> Unit = CourseDetailBackIcon

    /** Row-scoped content: the labels of its buttons. */
    internal val backToAllCoursesLabel: @Composable RowScope.() -> Unit = BackToAllCoursesLabel

    internal val whatsAppLabel: @Composable RowScope.() -> Unit = CourseWhatsAppLabel

    internal val whiteBackIcon: @Composable () -> Unit = WhiteBackIcon
}
