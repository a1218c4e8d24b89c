package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * The casts below check only the Function2/Function3 type itself; their type arguments are erased
 * at runtime, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsGuestCourseDetailScreenKt {
    /**
     * Each instance is built once and reused. The Int argument is its group key, and false leaves
     * it untracked.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(912187789, false, ComposableSingletonsGuestCourseDetailScreenKt1) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(1567431340, false, ComposableSingletonsGuestCourseDetailScreenKt2) as Function2<Composer, Int, Unit>

    /**
     * Row-scoped content: the RowScope receiver comes before the Composer and Int arguments.
     */
    internal val lambda_3: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1931585596, false, ComposableSingletonsGuestCourseDetailScreenKt3) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_4: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(769507966, false, ComposableSingletonsGuestCourseDetailScreenKt4) as Function3<RowScope, Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(-754272042, false, ComposableSingletonsGuestCourseDetailScreenKt5) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-2062009416, false, ComposableSingletonsGuestCourseDetailScreenKt6) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> = composableLambdaInstance(-261767810, false, ComposableSingletonsGuestCourseDetailScreenKt7) as Function2<Composer, Int, Unit>
}
