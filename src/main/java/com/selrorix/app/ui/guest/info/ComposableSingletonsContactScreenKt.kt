/*
 * Holds the contact screen's small composable bodies as values of one object, so each lambda is
 * created once and every caller gets the same instance. These bodies include titles, badges, field
 * labels, placeholders, button contents and list items. Callers pass them into slots instead of
 * writing new lambdas inline. Plain `() -> Unit` entries wrap one call, while receiver-typed
 * entries forward another holder's `content` value.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The values are initialized together on first access to the object, in declaration order.
 */
internal object ComposableSingletonsContactScreenKt {
  internal val contactUsTitle: @Composable () -> Unit = { ContactUsTitle() }

  internal val backIcon: @Composable () -> Unit = { ContactBackIcon() }

  /**
   * The LazyItemScope receiver means this body is only used as the content of a lazy list item.
   */
  internal val quranVerseCardItem: @Composable LazyItemScope.() -> Unit = QuranVerseCardItem.content

  internal val contactFormSectionItem: @Composable LazyItemScope.() -> Unit = ContactFormSectionItem.content

  internal val officeHoursSectionItem: @Composable LazyItemScope.() -> Unit = OfficeHoursSectionItem.content

  internal val getInTouchBadge: @Composable () -> Unit = GetInTouchBadge.content

  /**
   * The ColumnScope receiver gives this body column-only modifiers such as weight and horizontal
   * alignment.
   */
  internal val quranVerseCardContent: @Composable ColumnScope.() -> Unit = QuranVerseCardContent.content

  internal val fastestBadge: @Composable () -> Unit = FastestBadge.content

  /**
   * The RowScope bodies further down share one shape: button contents.
   */
  internal val chatOnWhatsAppLabel: @Composable RowScope.() -> Unit = ChatOnWhatsAppLabel.content

  internal val callNowLabel: @Composable RowScope.() -> Unit = CallNowLabel.content

  internal val emailButtonLabel: @Composable RowScope.() -> Unit = EmailButtonLabel.content

  internal val sendAnotherMessageLabel: @Composable RowScope.() -> Unit = SendAnotherMessageLabel.content

  /**
   * Most fields get a label and placeholder pair, but subject has only a label.
   */
  internal val fullNameLabel: @Composable () -> Unit = { ContactFullNameLabel() }

  internal val fullNamePlaceholder: @Composable () -> Unit = { ContactFullNamePlaceholder() }

  internal val emailLabel: @Composable () -> Unit = { ContactEmailLabel() }

  internal val emailPlaceholder: @Composable () -> Unit = { ContactEmailPlaceholder() }

  internal val phoneLabel: @Composable () -> Unit = { ContactPhoneLabel() }

  internal val phonePlaceholder: @Composable () -> Unit = { PhonePlaceholder() }

  internal val subjectLabel: @Composable () -> Unit = { ContactSubjectLabel() }

  internal val messageLabel: @Composable () -> Unit = { ContactMessageLabel() }

  internal val messagePlaceholder: @Composable () -> Unit = { ContactMessagePlaceholder() }

  /**
   * This is the last entry.
   */
  internal val openInGoogleMapsLabel: @Composable RowScope.() -> Unit = OpenInGoogleMapsLabel.content
}
