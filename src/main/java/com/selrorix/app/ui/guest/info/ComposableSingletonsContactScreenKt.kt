package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds each composable body once as a shared instance, so recomposition reuses the same object
 * instead of building a new lambda each pass.
 */
internal object ComposableSingletonsContactScreenKt {
  /**
   * The integer is the group key for this lambda in the composition. Keep each key unique and
   * unchanged, so saved slot state stays matched to the right body. Passing false means the
   * instance does not track reads for later body swaps.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1395238584, false, ComposableSingletonsContactScreenKt1) as Function2<Composer, Int, Unit>

  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-1513590297, false, ComposableSingletonsContactScreenKt12) as Function2<Composer, Int, Unit>

  /**
   * The LazyItemScope receiver means this body is only used as the content of a lazy list item.
   * The cast must match the receiver type the call site expects.
   */
  internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(-1438202780, false, ComposableSingletonsContactScreenKt16) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1720820070, false, ComposableSingletonsContactScreenKt17) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(1152847847, false, ComposableSingletonsContactScreenKt18) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> = composableLambdaInstance(-965319585, false, ComposableSingletonsContactScreenKt19) as Function2<Composer, Int, Unit>

  /**
   * This body runs inside a Column, so it gets ColumnScope modifiers. A lambda with a different
   * receiver cannot be dropped in here.
   */
  internal val lambda_7: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(1530420005, false, ComposableSingletonsContactScreenKt20) as Function3<ColumnScope, Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> = composableLambdaInstance(-644196949, false, ComposableSingletonsContactScreenKt21) as Function2<Composer, Int, Unit>

  /**
   * The RowScope bodies further down share one shape. Changing a type argument here breaks the
   * cast at first access, not at the call site.
   */
  internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-312433446, false, ComposableSingletonsContactScreenKt22) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_10: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-222949869, false, ComposableSingletonsContactScreenKt2) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_11: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-907180174, false, ComposableSingletonsContactScreenKt3) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_12: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(1911722358, false, ComposableSingletonsContactScreenKt4) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_13: Function2<Composer, Int, Unit> = composableLambdaInstance(-1846593912, false, ComposableSingletonsContactScreenKt5) as Function2<Composer, Int, Unit>

  internal val lambda_14: Function2<Composer, Int, Unit> = composableLambdaInstance(-374315319, false, ComposableSingletonsContactScreenKt6) as Function2<Composer, Int, Unit>

  internal val lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(1692641713, false, ComposableSingletonsContactScreenKt7) as Function2<Composer, Int, Unit>

  internal val lambda_16: Function2<Composer, Int, Unit> = composableLambdaInstance(-786838094, false, ComposableSingletonsContactScreenKt8) as Function2<Composer, Int, Unit>

  internal val lambda_17: Function2<Composer, Int, Unit> = composableLambdaInstance(-348033392, false, ComposableSingletonsContactScreenKt9) as Function2<Composer, Int, Unit>

  internal val lambda_18: Function2<Composer, Int, Unit> = composableLambdaInstance(1467454097, false, ComposableSingletonsContactScreenKt10) as Function2<Composer, Int, Unit>

  internal val lambda_19: Function2<Composer, Int, Unit> = composableLambdaInstance(992632882, false, ComposableSingletonsContactScreenKt11) as Function2<Composer, Int, Unit>

  internal val lambda_20: Function2<Composer, Int, Unit> = composableLambdaInstance(1906258799, false, ComposableSingletonsContactScreenKt13) as Function2<Composer, Int, Unit>

  internal val lambda_21: Function2<Composer, Int, Unit> = composableLambdaInstance(-573221008, false, ComposableSingletonsContactScreenKt14) as Function2<Composer, Int, Unit>

  /**
   * This is the last entry. Adding a body means adding a new field with its own key, rather than
   * reusing an existing key.
   */
  internal val lambda_22: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(682370631, false, ComposableSingletonsContactScreenKt15) as Function3<RowScope, Composer, Int, Unit>
}
