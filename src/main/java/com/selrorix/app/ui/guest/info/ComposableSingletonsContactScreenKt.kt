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
  internal val lambda_1: @Composable () -> Unit = { ContactUsTitle() }

  internal val lambda_2: @Composable () -> Unit = { ContactBackIcon() }

  /**
   * The LazyItemScope receiver means this body is only used as the content of a lazy list item.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = QuranVerseCardItem.content

  internal val lambda_4: @Composable LazyItemScope.() -> Unit = ContactFormSectionItem.content

  internal val lambda_5: @Composable LazyItemScope.() -> Unit = OfficeHoursSectionItem.content

  internal val lambda_6: @Composable () -> Unit = GetInTouchBadge.content

  /**
   * This body runs inside a Column, so it gets ColumnScope modifiers. A lambda with a different
   * receiver cannot be dropped in here.
   */
  internal val lambda_7: @Composable ColumnScope.() -> Unit = QuranVerseCardContent.content

  internal val lambda_8: @Composable () -> Unit = FastestBadge.content

  /**
   * The RowScope bodies further down share one shape: button contents.
   */
  internal val lambda_9: @Composable RowScope.() -> Unit = ChatOnWhatsAppLabel.content

  internal val lambda_10: @Composable RowScope.() -> Unit = CallNowLabel.content

  internal val lambda_11: @Composable RowScope.() -> Unit = EmailButtonLabel.content

  internal val lambda_12: @Composable RowScope.() -> Unit = SendAnotherMessageLabel.content

  internal val lambda_13: @Composable () -> Unit = { ContactFullNameLabel() }

  internal val lambda_14: @Composable () -> Unit = { ContactFullNamePlaceholder() }

  internal val lambda_15: @Composable () -> Unit = { ContactEmailLabel() }

  internal val lambda_16: @Composable () -> Unit = { ContactEmailPlaceholder() }

  internal val lambda_17: @Composable () -> Unit = { ContactPhoneLabel() }

  internal val lambda_18: @Composable () -> Unit = { PhonePlaceholder() }

  internal val lambda_19: @Composable () -> Unit = { ContactSubjectLabel() }

  internal val lambda_20: @Composable () -> Unit = { ContactMessageLabel() }

  internal val lambda_21: @Composable () -> Unit = { ContactMessagePlaceholder() }

  /**
   * This is the last entry.
   */
  internal val lambda_22: @Composable RowScope.() -> Unit = OpenInGoogleMapsLabel.content
}
