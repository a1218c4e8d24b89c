package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The fixed pieces of [GuestCourseDetailScreen], each built once and reused.
 */
internal object ComposableSingletonsGuestCourseDetailScreenKt {
    internal val lambda_1: @Composable () -> Unit = CourseDetailsTitle

    internal val lambda_2: @Composable () -> Unit = CourseDetailBackIcon

    /** Row-scoped content: the labels of its buttons. */
    internal val lambda_3: @Composable RowScope.() -> Unit = BackToAllCoursesLabel

    internal val lambda_4: @Composable RowScope.() -> Unit = CourseWhatsAppLabel

    internal val lambda_5: @Composable () -> Unit = WhiteBackIcon
}
