/*
 * Shows a bold heading with the payment error text below it. The text is read from a Compose State
 * of EnrolStep3State, centred in a full-width column and coloured for an error container
 * background.
 */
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
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Card body showing the current payment error message.
internal class PaymentNoticeContent(val state: State<EnrolStep3State>) {
  @Composable
  operator fun invoke(
    cardScope: ColumnScope,
  ) {
    // State is read through the State object, so the error text updates with it.
    run {
      // The column fills the width and pads 16.dp on every side, so centred text wraps with even
      // margins.
      Column(modifier = Modifier.fillMaxWidth().padding(16.dp),
          horizontalAlignment = Alignment.Companion.CenterHorizontally) {
        Text(text = "Payment Notice", fontWeight = FontWeight.Companion.Bold,
            color = MaterialTheme.colorScheme.onErrorContainer)
        // A 4.dp gap keeps the heading and message apart.
        Spacer(modifier = Modifier.height(4.dp))
        // A null paymentError becomes an empty string, so the heading still shows above an empty
        // message.
        Text(text = (state.value.paymentError ?: ""), fontSize = 13.sp,
            textAlign = TextAlign.Companion.Center,
            color = MaterialTheme.colorScheme.onErrorContainer)
      }
    }
  }
}
