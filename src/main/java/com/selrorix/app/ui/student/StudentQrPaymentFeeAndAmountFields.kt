/*
 * Shows a fee-month field and an amount field side by side in one row. Each field reads from and
 * writes back to a MutableState supplied by the caller, so the caller owns the entered values.
 */
package com.selrorix.app.ui.student

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class StudentQrPaymentFeeAndAmountFields(
    private val feeMonthDelegate: MutableState<String>,
    private val amountTextDelegate: MutableState<String>,
    private val symbol: String
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The weights 1.2 and 0.8 add up to 2.0. After the 8 dp gap, this field takes 60% of
            // the row width and the amount field takes 40%.
            OutlinedTextField(
                value = feeMonthDelegate.value,
                onValueChange = { feeMonthDelegate.value = it },
                modifier = Modifier.weight(1.2f),
                label = { Text("Fee Month") },
                singleLine = true
            )
            OutlinedTextField(
                value = amountTextDelegate.value,
                onValueChange = { amountTextDelegate.value = it },
                modifier = Modifier.weight(0.8f),
                label = { Text("Amount ($symbol)") },
                singleLine = true
            )
        }
    }
}
