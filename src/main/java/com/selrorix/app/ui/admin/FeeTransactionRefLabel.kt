package com.selrorix.app.ui.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Label text states the transaction reference may be left empty.
 */
internal val FeeTransactionRefLabel: @Composable () -> Unit = {
  Text(text = "Transaction Ref (Optional)")
}
