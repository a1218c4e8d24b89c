package com.selrorix.app.ui.enrol

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.OpenInBrowser
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Label of the button that opens the payment page in an external browser.
internal class PayInBrowserLabel(
  val isIndia: Boolean,
) {
  @Composable
  operator fun invoke(
    buttonScope: RowScope,
  ) {
    // Icon, gap and label are emitted in row order.
    run {
      Icon(imageVector = Icons.Default.OpenInBrowser,
          contentDescription = null, modifier = Modifier.size(18.dp))
      Spacer(modifier = Modifier.width(8.dp))
      // Only the label text depends on isIndia; the icon and spacing are the same in both cases.
      Text(text = if (isIndia) "Pay in Browser (GPay / PhonePe / Paytm)" else "Pay in Browser (PayPal Official)")
    }
  }
}
