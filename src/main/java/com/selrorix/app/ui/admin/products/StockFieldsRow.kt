/*
 * Lays out the inventory stock and alert threshold inputs side by side. Each takes half the width,
 * minus a 12 dp gap. Both fields hold raw text from the form state and pass every change to the
 * view model as a copy of the form state with that one field replaced.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * This is declared on ColumnScope, so it sits in the caller's column as one full-width row.
 */
@Composable
fun ColumnScope.StockFieldsRow(
    state: State<ProductFormState>,
    viewModel: ProductViewModel,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The Number keyboard type only chooses the soft keyboard layout. Whatever text comes in
        // is stored unparsed in stockQuantity, so an empty or non-numeric string can reach the
        // form state.
        OutlinedTextField(
            value = state.value.stockQuantity,
            onValueChange = { value -> viewModel.updateFormField { it.copy(stockQuantity = value) } },
            modifier = Modifier.weight(1f),
            label = { Text("Inventory Stock") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )
        // Works the same way as the stock field, but writes to stockAlertQty.
        OutlinedTextField(
            value = state.value.stockAlertQty,
            onValueChange = { value -> viewModel.updateFormField { it.copy(stockAlertQty = value) } },
            modifier = Modifier.weight(1f),
            label = { Text("Alert Threshold") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )
    }
}
