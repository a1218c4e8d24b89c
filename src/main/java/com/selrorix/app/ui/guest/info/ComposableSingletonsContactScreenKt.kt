package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Holds each composable body once as a shared instance, so recomposition reuses the same object
 * instead of building a new lambda each pass.
 */
internal object ComposableSingletonsContactScreenKt {
  internal val lambda_1: @Composable () -> Unit = { ContactScreenLambda1() }

  internal val lambda_2: @Composable () -> Unit = { ContactScreenLambda12() }

  /**
   * The LazyItemScope receiver means this body is only used as the content of a lazy list item.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = ComposableSingletonsContactScreen16.content

  internal val lambda_4: @Composable LazyItemScope.() -> Unit = ComposableSingletonsContactScreen17.content

  internal val lambda_5: @Composable LazyItemScope.() -> Unit = ComposableSingletonsContactScreen18.content

  internal val lambda_6: @Composable () -> Unit = ComposableSingletonsContactScreen19.content

  /**
   * This body runs inside a Column, so it gets ColumnScope modifiers. A lambda with a different
   * receiver cannot be dropped in here.
   */
  internal val lambda_7: @Composable ColumnScope.() -> Unit = ComposableSingletonsContactScreen20.content

  internal val lambda_8: @Composable () -> Unit = ComposableSingletonsContactScreen21.content

  /**
   * The RowScope bodies further down share one shape: button contents.
   */
  internal val lambda_9: @Composable RowScope.() -> Unit = ComposableSingletonsContactScreen22.content

  internal val lambda_10: @Composable RowScope.() -> Unit = ComposableSingletonsContactScreen2.content

  internal val lambda_11: @Composable RowScope.() -> Unit = ComposableSingletonsContactScreen3.content

  internal val lambda_12: @Composable RowScope.() -> Unit = ComposableSingletonsContactScreen4.content

  internal val lambda_13: @Composable () -> Unit = { ComposableSingletonsContactScreenKt5() }

  internal val lambda_14: @Composable () -> Unit = { ComposableSingletonsContactScreenKt6() }

  internal val lambda_15: @Composable () -> Unit = { ComposableSingletonsContactScreenKt7() }

  internal val lambda_16: @Composable () -> Unit = { ComposableSingletonsContactScreenKt8() }

  internal val lambda_17: @Composable () -> Unit = { ComposableSingletonsContactScreenKt9() }

  internal val lambda_18: @Composable () -> Unit = { ContactScreenLambda10() }

  internal val lambda_19: @Composable () -> Unit = { ContactScreenLambda11() }

  internal val lambda_20: @Composable () -> Unit = { ContactScreenLambda13() }

  internal val lambda_21: @Composable () -> Unit = { ContactScreenLambda14() }

  /**
   * This is the last entry.
   */
  internal val lambda_22: @Composable RowScope.() -> Unit = ComposableSingletonsContactScreen15.content
}
