package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card body showing the current payment error message.
private class PaymentNoticeContent(val state: State<EnrolStep3State>) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * Content lambda for a card, composed inside its column scope.
   */
  @Composable
  public override fun invoke(
    cardScope: ColumnScope,
    `$composer`: Composer,
    `$changed`: Int,
  ) {
    // Redraws unless the changed flags say nothing differs and the composer allows skipping; state
    // is read through the State object, so this group can be skipped while the error text still
    // updates.
    if (`$changed` and 0b0101_0001 != 0b0001_0000 || !`$composer`.skipping) {
      Column(modifier = Modifier.fillMaxWidth().padding(16.dp),
          horizontalAlignment = Alignment.Companion.CenterHorizontally) {
        Text(text = "Payment Notice", fontWeight = FontWeight.Companion.Bold,
            color = MaterialTheme.colorScheme.onErrorContainer)
        Spacer(modifier = Modifier.height(4.dp))
        // A null paymentError renders as an empty line, so the heading and spacer still show.
        Text(text = (state.value.paymentError ?: ""), fontSize = 13.sp,
            textAlign = TextAlign.Companion.Center,
            color = MaterialTheme.colorScheme.onErrorContainer)
      }
    } else {
      `$composer`.skipToGroupEnd()
    }
  }
}
