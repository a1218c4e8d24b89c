package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds one shared instance per composable lambda for the admin portal views, so each call site
 * reuses the same object instead of allocating a new lambda on every recomposition. Because every
 * value is a top-level val, the instances are created once when this object is first touched and
 * live for the whole process. The Kotlin object initializer runs under the JVM class-init lock, so
 * concurrent first access from several threads still yields a single set of instances.
 */
public object `ComposableSingletons$AdminPortalViewsKt` {
  /**
   * The first argument to composableLambdaInstance is the group key the Composer uses to identify
   * this lambda's slot-table group. Each key here is distinct. Changing a key makes the runtime
   * treat the content as a different group, which drops any state remembered inside it on the next
   * composition. Reusing a key for two lambdas can make their groups collide.
   */
  internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
      172290782, false,
      ComposableSingletonsAdminPortalViewsKt1
  ) as Function2<Composer, Int, Unit>

  /**
   * The suffix numbers on the block names do not follow the lambda index. For example, lambda_2
   * wraps the block ending in 36 and lambda_10 wraps the one ending in 2. Anything that looks a
   * block up by position rather than by field name would get the wrong content.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -455004971, false,
      ComposableSingletonsAdminPortalViewsKt36
  ) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1771209356, false,
      ComposableSingletonsAdminPortalViewsKt47
  ) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -98090924, false,
      ComposableSingletonsAdminPortalViewsKt58
  ) as Function2<Composer, Int, Unit>

  internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1921278187, false,
      ComposableSingletonsAdminPortalViewsKt69
  ) as Function2<Composer, Int, Unit>

  /**
   * Lambdas typed with a RowScope receiver can only be invoked where a RowScope is available, such
   * as a Row content slot or a slot that supplies that scope. Passing one where a plain
   * two-argument content lambda is expected will not type-check, so the receiver type has to match
   * the slot it fills.
   */
  internal val lambda_6: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1520630441, false,
      ComposableSingletonsAdminPortalViewsKt80
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_7: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      308808722, false,
      ComposableSingletonsAdminPortalViewsKt91
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_8: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1729599025, false,
      ComposableSingletonsAdminPortalViewsKt102
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_9: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1195527838, false,
      ComposableSingletonsAdminPortalViewsKt113
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * This entry and the others that follow reuse the same construction pattern. Only the key, the
   * block and the declared function type differ, and all three must stay consistent with each
   * other.
   */
  internal val lambda_10: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1336738659, false,
      ComposableSingletonsAdminPortalViewsKt2
  ) as Function2<Composer, Int, Unit>

  internal val lambda_11: Function2<Composer, Int, Unit> = composableLambdaInstance(
      396562772, false,
      ComposableSingletonsAdminPortalViewsKt13
  ) as Function2<Composer, Int, Unit>

  internal val lambda_12: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1949650133, false,
      ComposableSingletonsAdminPortalViewsKt24
  ) as Function2<Composer, Int, Unit>

  internal val lambda_13: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      685493379, false,
      ComposableSingletonsAdminPortalViewsKt29
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_14: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -848872315, false,
      ComposableSingletonsAdminPortalViewsKt30
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_15: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1514085425, false,
      ComposableSingletonsAdminPortalViewsKt31
  ) as Function2<Composer, Int, Unit>

  internal val lambda_16: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1121086480, false,
      ComposableSingletonsAdminPortalViewsKt32
  ) as Function2<Composer, Int, Unit>

  internal val lambda_17: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1716016387, false,
      ComposableSingletonsAdminPortalViewsKt33
  ) as Function2<Composer, Int, Unit>

  internal val lambda_18: Function2<Composer, Int, Unit> = composableLambdaInstance(
      240199596, false,
      ComposableSingletonsAdminPortalViewsKt34
  ) as Function2<Composer, Int, Unit>

  internal val lambda_19: Function2<Composer, Int, Unit> = composableLambdaInstance(
      483736459, false,
      ComposableSingletonsAdminPortalViewsKt35
  ) as Function2<Composer, Int, Unit>

  internal val lambda_20: Function2<Composer, Int, Unit> = composableLambdaInstance(
      727273322, false,
      ComposableSingletonsAdminPortalViewsKt37
  ) as Function2<Composer, Int, Unit>

  internal val lambda_21: Function2<Composer, Int, Unit> = composableLambdaInstance(
      970810185, false,
      ComposableSingletonsAdminPortalViewsKt38
  ) as Function2<Composer, Int, Unit>

  internal val lambda_22: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1262593772, false,
      ComposableSingletonsAdminPortalViewsKt39
  ) as Function2<Composer, Int, Unit>

  internal val lambda_23: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      956353335, false,
      ComposableSingletonsAdminPortalViewsKt40
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_24: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1945858938, false,
      ComposableSingletonsAdminPortalViewsKt41
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_25: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      876902097, false,
      ComposableSingletonsAdminPortalViewsKt42
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_26: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      858132131, false,
      ComposableSingletonsAdminPortalViewsKt43
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_27: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -121766576, false,
      ComposableSingletonsAdminPortalViewsKt44
  ) as Function2<Composer, Int, Unit>

  internal val lambda_28: Function2<Composer, Int, Unit> = composableLambdaInstance(
      684260751, false,
      ComposableSingletonsAdminPortalViewsKt45
  ) as Function2<Composer, Int, Unit>

  internal val lambda_29: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -440785218, false,
      ComposableSingletonsAdminPortalViewsKt46
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_30: Function2<Composer, Int, Unit> = composableLambdaInstance(
      688890305, false,
      ComposableSingletonsAdminPortalViewsKt48
  ) as Function2<Composer, Int, Unit>

  internal val lambda_31: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1941404936, false,
      ComposableSingletonsAdminPortalViewsKt49
  ) as Function2<Composer, Int, Unit>

  internal val lambda_32: Function2<Composer, Int, Unit> = composableLambdaInstance(
      126209955, false,
      ComposableSingletonsAdminPortalViewsKt50
  ) as Function2<Composer, Int, Unit>

  internal val lambda_33: Function2<Composer, Int, Unit> = composableLambdaInstance(
      461070028, false,
      ComposableSingletonsAdminPortalViewsKt51
  ) as Function2<Composer, Int, Unit>

  internal val lambda_34: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1196038229, false,
      ComposableSingletonsAdminPortalViewsKt52
  ) as Function2<Composer, Int, Unit>

  internal val lambda_35: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1441820810, false,
      ComposableSingletonsAdminPortalViewsKt53
  ) as Function2<Composer, Int, Unit>

  internal val lambda_36: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1451789709, false,
      ComposableSingletonsAdminPortalViewsKt54
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_37: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1160223109, false,
      ComposableSingletonsAdminPortalViewsKt55
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_38: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -799686930, false,
      ComposableSingletonsAdminPortalViewsKt56
  ) as Function2<Composer, Int, Unit>

  internal val lambda_39: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -899484432, false,
      ComposableSingletonsAdminPortalViewsKt57
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_40: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1081125531, false,
      ComposableSingletonsAdminPortalViewsKt59
  ) as Function2<Composer, Int, Unit>

  internal val lambda_41: Function2<Composer, Int, Unit> = composableLambdaInstance(
      294803858, false,
      ComposableSingletonsAdminPortalViewsKt60
  ) as Function2<Composer, Int, Unit>

  internal val lambda_42: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1199625152, false,
      ComposableSingletonsAdminPortalViewsKt61
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_43: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1740994492, false,
      ComposableSingletonsAdminPortalViewsKt62
  ) as Function2<Composer, Int, Unit>

  internal val lambda_44: Function2<Composer, Int, Unit> = composableLambdaInstance(
      363422565, false,
      ComposableSingletonsAdminPortalViewsKt63
  ) as Function2<Composer, Int, Unit>

  internal val lambda_45: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1263712900, false,
      ComposableSingletonsAdminPortalViewsKt64
  ) as Function2<Composer, Int, Unit>

  internal val lambda_46: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1828816631, false,
      ComposableSingletonsAdminPortalViewsKt65
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_47: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1722705000, false,
      ComposableSingletonsAdminPortalViewsKt66
  ) as Function2<Composer, Int, Unit>

  internal val lambda_48: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -2144742911, false,
      ComposableSingletonsAdminPortalViewsKt67
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_49: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1945578572, false,
      ComposableSingletonsAdminPortalViewsKt68
  ) as Function2<Composer, Int, Unit>

  internal val lambda_50: Function2<Composer, Int, Unit> = composableLambdaInstance(
      574821827, false,
      ComposableSingletonsAdminPortalViewsKt70
  ) as Function2<Composer, Int, Unit>

  internal val lambda_51: Function2<Composer, Int, Unit> = composableLambdaInstance(
      2127909188, false,
      ComposableSingletonsAdminPortalViewsKt71
  ) as Function2<Composer, Int, Unit>

  internal val lambda_52: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1192934957, false,
      ComposableSingletonsAdminPortalViewsKt72
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_53: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1862959610, false,
      ComposableSingletonsAdminPortalViewsKt73
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_54: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -968238987, false,
      ComposableSingletonsAdminPortalViewsKt74
  ) as Function2<Composer, Int, Unit>

  internal val lambda_55: Function2<Composer, Int, Unit> = composableLambdaInstance(
      289488940, false,
      ComposableSingletonsAdminPortalViewsKt75
  ) as Function2<Composer, Int, Unit>

  internal val lambda_56: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1842176147, false,
      ComposableSingletonsAdminPortalViewsKt76
  ) as Function2<Composer, Int, Unit>

  internal val lambda_57: Function2<Composer, Int, Unit> = composableLambdaInstance(
      321126062, false,
      ComposableSingletonsAdminPortalViewsKt77
  ) as Function2<Composer, Int, Unit>

  internal val lambda_58: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -2012698564, false,
      ComposableSingletonsAdminPortalViewsKt78
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_59: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1661295697, false,
      ComposableSingletonsAdminPortalViewsKt79
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_60: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1068378961, false,
      ComposableSingletonsAdminPortalViewsKt81
  ) as Function2<Composer, Int, Unit>

  internal val lambda_61: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1593755512, false,
      ComposableSingletonsAdminPortalViewsKt82
  ) as Function2<Composer, Int, Unit>

  internal val lambda_62: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1281887753, false,
      ComposableSingletonsAdminPortalViewsKt83
  ) as Function2<Composer, Int, Unit>

  internal val lambda_63: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1540588334, false,
      ComposableSingletonsAdminPortalViewsKt84
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_64: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1150117765, false,
      ComposableSingletonsAdminPortalViewsKt85
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_65: Function2<Composer, Int, Unit> = composableLambdaInstance(
      471717161, false,
      ComposableSingletonsAdminPortalViewsKt86
  ) as Function2<Composer, Int, Unit>

  internal val lambda_66: Function2<Composer, Int, Unit> = composableLambdaInstance(
      257134161, false,
      ComposableSingletonsAdminPortalViewsKt87
  ) as Function2<Composer, Int, Unit>

  internal val lambda_67: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      273254893, false,
      ComposableSingletonsAdminPortalViewsKt88
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_68: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1029638715, false,
      ComposableSingletonsAdminPortalViewsKt89
  ) as Function2<Composer, Int, Unit>

  internal val lambda_69: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1541943162, false,
      ComposableSingletonsAdminPortalViewsKt90
  ) as Function2<Composer, Int, Unit>

  internal val lambda_70: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1601405132, false,
      ComposableSingletonsAdminPortalViewsKt92
  ) as Function2<Composer, Int, Unit>

  internal val lambda_71: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1211662810, false,
      ComposableSingletonsAdminPortalViewsKt93
  ) as Function2<Composer, Int, Unit>

  internal val lambda_72: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      495179977, false,
      ComposableSingletonsAdminPortalViewsKt94
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_73: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1420397812, false,
      ComposableSingletonsAdminPortalViewsKt95
  ) as Function2<Composer, Int, Unit>

  internal val lambda_74: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1168150761, false,
      ComposableSingletonsAdminPortalViewsKt96
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_75: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -2017404722, false,
      ComposableSingletonsAdminPortalViewsKt97
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_76: Function2<Composer, Int, Unit> = composableLambdaInstance(
      464434052, false,
      ComposableSingletonsAdminPortalViewsKt98
  ) as Function2<Composer, Int, Unit>

  internal val lambda_77: Function2<Composer, Int, Unit> = composableLambdaInstance(
      479574526, false,
      ComposableSingletonsAdminPortalViewsKt99
  ) as Function2<Composer, Int, Unit>

  internal val lambda_78: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -994857374, false,
      ComposableSingletonsAdminPortalViewsKt100
  ) as Function2<Composer, Int, Unit>

  internal val lambda_79: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -640248007, false,
      ComposableSingletonsAdminPortalViewsKt101
  ) as Function2<Composer, Int, Unit>

  internal val lambda_80: Function2<Composer, Int, Unit> = composableLambdaInstance(
      946252598, false,
      ComposableSingletonsAdminPortalViewsKt103
  ) as Function2<Composer, Int, Unit>

  internal val lambda_81: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      18499905, false,
      ComposableSingletonsAdminPortalViewsKt104
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_82: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      725882456, false,
      ComposableSingletonsAdminPortalViewsKt105
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_83: Function2<Composer, Int, Unit> = composableLambdaInstance(
      967191114, false,
      ComposableSingletonsAdminPortalViewsKt106
  ) as Function2<Composer, Int, Unit>

  internal val lambda_84: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1420931877, false,
      ComposableSingletonsAdminPortalViewsKt107
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_85: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1054746835, false,
      ComposableSingletonsAdminPortalViewsKt108
  ) as Function2<Composer, Int, Unit>

  internal val lambda_86: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1387411368, false,
      ComposableSingletonsAdminPortalViewsKt109
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * A LazyItemScope receiver ties this block to lazy list item content. It must be supplied to an
   * item or items call, not to an ordinary Column or Row body.
   */
  internal val lambda_87: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
      -33769273, false,
      ComposableSingletonsAdminPortalViewsKt110
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * A ColumnScope receiver means the block expects Column content semantics, such as vertical
   * weight and horizontal alignment modifiers. It only fits slots that supply that scope.
   */
  internal val lambda_88: Function3<ColumnScope, Composer, Int, Unit> = composableLambdaInstance(
      -2120898974, false,
      ComposableSingletonsAdminPortalViewsKt111
  ) as Function3<ColumnScope, Composer, Int, Unit>

  internal val lambda_89: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
      171453552, false,
      ComposableSingletonsAdminPortalViewsKt112
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_90: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -69574031, false,
      ComposableSingletonsAdminPortalViewsKt114
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_91: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      429912778, false,
      ComposableSingletonsAdminPortalViewsKt115
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_92: Function2<Composer, Int, Unit> = composableLambdaInstance(
      401727829, false,
      ComposableSingletonsAdminPortalViewsKt116
  ) as Function2<Composer, Int, Unit>

  internal val lambda_93: Function2<Composer, Int, Unit> = composableLambdaInstance(
      857941694, false,
      ComposableSingletonsAdminPortalViewsKt117
  ) as Function2<Composer, Int, Unit>

  internal val lambda_94: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1759009629, false,
      ComposableSingletonsAdminPortalViewsKt118
  ) as Function2<Composer, Int, Unit>

  internal val lambda_95: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      744060313, false,
      ComposableSingletonsAdminPortalViewsKt119
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_96: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -1698838821, false,
      ComposableSingletonsAdminPortalViewsKt120
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_97: Function2<Composer, Int, Unit> = composableLambdaInstance(
      1656224550, false,
      ComposableSingletonsAdminPortalViewsKt121
  ) as Function2<Composer, Int, Unit>

  internal val lambda_98: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -2032711526, false,
      ComposableSingletonsAdminPortalViewsKt122
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_99: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      1637721027, false,
      ComposableSingletonsAdminPortalViewsKt123
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Declared as Function3 with a RowScope receiver, so the cast succeeds at runtime only because
   * of erased generics. A mismatch between this declared type and the block's real arity would
   * surface as a failure at the point of invocation, not here.
   */
  internal val lambda_100: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      822769187, false,
      ComposableSingletonsAdminPortalViewsKt3
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_101: Function2<Composer, Int, Unit> = composableLambdaInstance(
      2753203, false,
      ComposableSingletonsAdminPortalViewsKt4
  ) as Function2<Composer, Int, Unit>

  internal val lambda_102: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -713729630, false,
      ComposableSingletonsAdminPortalViewsKt5
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * The block passed here must accept a ColumnScope receiver plus Composer and the Int bitmask.
   * Any other shape will not fail at this cast, because generics are erased; it fails later, at
   * the call that invokes it.
   */
  internal val lambda_103: Function3<ColumnScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -1084895832, false,
      ComposableSingletonsAdminPortalViewsKt6
  ) as Function3<ColumnScope, Composer, Int, Unit>

  internal val lambda_104: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
      -2105006099, false,
      ComposableSingletonsAdminPortalViewsKt7
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_105: Function2<Composer, Int, Unit> = composableLambdaInstance(
      769312480, false,
      ComposableSingletonsAdminPortalViewsKt8
  ) as Function2<Composer, Int, Unit>

  /**
   * This is another lazy-item lambda. Item content blocks are composed per visible item, so a
   * single shared instance here serves every item that uses it.
   */
  internal val lambda_106: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -210717387, false,
      ComposableSingletonsAdminPortalViewsKt9
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_107: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1206973182, false,
      ComposableSingletonsAdminPortalViewsKt10
  ) as Function2<Composer, Int, Unit>

  internal val lambda_108: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1324609951, false,
      ComposableSingletonsAdminPortalViewsKt11
  ) as Function2<Composer, Int, Unit>

  internal val lambda_109: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1409419422, false,
      ComposableSingletonsAdminPortalViewsKt12
  ) as Function2<Composer, Int, Unit>

  internal val lambda_110: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1442246720, false,
      ComposableSingletonsAdminPortalViewsKt14
  ) as Function2<Composer, Int, Unit>

  internal val lambda_111: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1559883489, false,
      ComposableSingletonsAdminPortalViewsKt15
  ) as Function2<Composer, Int, Unit>

  internal val lambda_112: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -370541993, false,
      ComposableSingletonsAdminPortalViewsKt16
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_113: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -1935701545, false,
      ComposableSingletonsAdminPortalViewsKt17
  ) as Function2<Composer, Int, Unit>

  internal val lambda_114: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -63498960, false,
      ComposableSingletonsAdminPortalViewsKt18
  ) as Function2<Composer, Int, Unit>

  /**
   * Keep this lambda inside a lazy list item slot. The LazyItemScope receiver is what gives access
   * to item-level modifiers such as fillParentMaxWidth.
   */
  internal val lambda_115: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -881301984, false,
      ComposableSingletonsAdminPortalViewsKt19
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * Same RowScope contract as the other row lambdas. Weight and alignment modifiers used inside
   * the block resolve against the enclosing Row.
   */
  internal val lambda_116: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -1586721487, false,
      ComposableSingletonsAdminPortalViewsKt20
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_117: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(
      1443857879, false,
      ComposableSingletonsAdminPortalViewsKt21
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  /**
   * The key here is negative and distinct from the neighbouring entries. Negative values are
   * ordinary Int keys, and uniqueness is the only property that matters.
   */
  internal val lambda_118: Function3<LazyItemScope, Composer, Int, Unit> =
      composableLambdaInstance(
      716728503, false,
      ComposableSingletonsAdminPortalViewsKt22
  ) as Function3<LazyItemScope, Composer, Int, Unit>

  internal val lambda_119: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -511739747, false,
      ComposableSingletonsAdminPortalViewsKt23
  ) as Function3<RowScope, Composer, Int, Unit>

  internal val lambda_120: Function2<Composer, Int, Unit> = composableLambdaInstance(
      -825587335, false,
      ComposableSingletonsAdminPortalViewsKt25
  ) as Function2<Composer, Int, Unit>

  internal val lambda_121: Function2<Composer, Int, Unit> = composableLambdaInstance(
      258997873, false,
      ComposableSingletonsAdminPortalViewsKt26
  ) as Function2<Composer, Int, Unit>

  /**
   * This lambda is split across two lines only for length. Its construction is the same as the
   * single-line entries.
   */
  internal val lambda_122: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -349023520, false,
      ComposableSingletonsAdminPortalViewsKt27
  ) as Function3<RowScope, Composer, Int, Unit>

  /**
   * Every field is internal, so it is visible only within this module. Callers outside the module
   * cannot reach these shared instances and must supply their own lambdas.
   */
  internal val lambda_123: Function3<RowScope, Composer, Int, Unit> =
      composableLambdaInstance(
      -972484578, false,
      ComposableSingletonsAdminPortalViewsKt28
  ) as Function3<RowScope, Composer, Int, Unit>
}
