/*
 * Draws one fixed grey message as a lazy-list item when the payment-consent list is empty.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Lazy-list row shown when there are no Payment Consent submissions. It takes no data, so it
 * always renders this fixed text.
 */
object NoPaymentConsentsText {
  /**
   * The item's scope is passed in as an ordinary argument.
   */
  @Composable
  public fun invoke(
    itemScope: LazyItemScope,
  ) {
    // Grey 13sp text with 20dp padding, styled the same as the inactivity empty-state row.
    Text(
      text = "No Payment Consent forms submitted yet.",
      modifier = Modifier.padding(20.dp),
      color = Color(0xFF888888),
      fontSize = 13.sp,
    )
  }
}
