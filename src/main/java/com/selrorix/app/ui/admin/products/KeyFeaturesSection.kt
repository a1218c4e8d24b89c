/*
 * Shows the product form's description field and an editable list of key features inside the
 * caller's column. The section keeps no state of its own. Every edit goes to the view model as a
 * lambda that copies the form state with one field changed, and the UI redraws from state.value.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircleOutline
import androidx.compose.material.icons.filled.RemoveCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * This is an extension on ColumnScope, so it must be called inside a Column and its children go
 * straight into that column.
 */
@Composable
fun ColumnScope.KeyFeaturesSection(
    state: State<ProductFormState>,
    viewModel: ProductViewModel,
) {
    // Editable Description
    OutlinedTextField(
        value = state.value.description,
        onValueChange = { value -> viewModel.updateFormField { it.copy(description = value) } },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("Editable Description / Short Summary") },
        minLines = 5,
        shape = RoundedCornerShape(14.dp)
    )

    // Key Features (Dynamic List)
    Spacer(Modifier.height(14.dp))
    Text("Key Features & Highlights", style = MaterialTheme.typography.labelLarge, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(8.dp))
    
    // Rows are built by position, so a row's index is its identity. Removing index 1 from [A, B,
    // C] leaves [A, C], and C's row is then labeled Feature #2.
    state.value.keyFeatures.forEachIndexed { index, feature ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // On each keystroke the handler copies the list as it is in state.value, puts the new
            // text at this row's index and submits the whole list. weight(1f) gives the field the
            // width left beside the remove button.
            OutlinedTextField(
                value = feature,
                onValueChange = { value ->
                    val newList = state.value.keyFeatures.toMutableList()
                    newList[index] = value
                    viewModel.updateFormField { it.copy(keyFeatures = newList) }
                },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text("Feature #${index + 1}") },
                shape = RoundedCornerShape(12.dp)
            )
            // Removes only this row's entry, from a fresh copy of the list, so the list held in
            // state is never changed in place.
            IconButton(onClick = {
                val newList = state.value.keyFeatures.toMutableList()
                newList.removeAt(index)
                viewModel.updateFormField { it.copy(keyFeatures = newList) }
            }) {
                Icon(Icons.Default.RemoveCircleOutline, null, tint = MaterialTheme.colorScheme.error)
            }
        }
    }
    
    // Appending an empty string adds one blank row. Starting from an empty list, this gives a
    // single row with the placeholder Feature #1.
    TextButton(onClick = {
        viewModel.updateFormField { it.copy(keyFeatures = it.keyFeatures + "") }
    }) {
        // Sets labelLarge as the style for the button's label text.
        ProvideTextStyle(MaterialTheme.typography.labelLarge) {
            Icon(Icons.Default.AddCircleOutline, null, tint = MaterialTheme.colorScheme.error)
            Spacer(Modifier.width(4.dp))
            Text("Add Product Feature")
        }
    }
}
