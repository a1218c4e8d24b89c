package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The fixed pieces of [GuestCourseDetailScreen], each built once and reused.
 */
internal object ComposableSingletonsGuestCourseDetailScreenKt {
    internal val lambda_1: @Composable () -> Unit = GuestCourseDetailLambda1

    internal val lambda_2: @Composable () -> Unit = GuestCourseDetailLambda2

    /** Row-scoped content: the labels of its buttons. */
    internal val lambda_3: @Composable RowScope.() -> Unit = GuestCourseDetailLambda3

    internal val lambda_4: @Composable RowScope.() -> Unit = GuestCourseDetailLambda4

    internal val lambda_5: @Composable () -> Unit = GuestCourseDetailLambda5
}
