/*
 * Renders the featured toggle, sort order, meta title and meta description inputs of a product
 * form into the caller's column. Each control reads its value from the shared form state and sends
 * edits back through the view model's updateFormField with a copy of the state that changes one
 * field. Nothing is stored locally, so what appears on screen is whatever state holds after the
 * view model applies an update.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Holds the observable form state and the view model, so that each control reads from one and
 * writes to the other.
 */
internal class ProductFormSectionContent(
    private val state: State<ProductFormState>,
    private val viewModel: ProductViewModel
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1f gives the labels all the width the Switch does not need, keeping the
            // Switch at the right edge.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.weight(1f)
            ) {
                Text("Featured on Home Screen", fontWeight = FontWeight.Bold)
                Text(
                    "Highlight this item in the Featured Resources carousel",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Switch(
                checked = state.value.isFeatured,
                onCheckedChange = { checked ->
                    viewModel.updateFormField { state ->
                        state.copy(isFeatured = checked)
                    }
                }
            )
        }

        Spacer(Modifier.height(10.dp))
        // The sort order is kept as raw text. KeyboardType.Number only asks for a numeric keyboard
        // and does not filter input, so non-digit characters can still reach the state.
        OutlinedTextField(
            value = state.value.sortOrder,
            onValueChange = { value ->
                viewModel.updateFormField { state ->
                    state.copy(sortOrder = value)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Sort order (lower shows first)") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )

        Spacer(Modifier.height(10.dp))
        OutlinedTextField(
            value = state.value.metaTitle,
            onValueChange = { value ->
                viewModel.updateFormField { state ->
                    state.copy(metaTitle = value)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Meta title") },
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )
        Spacer(Modifier.height(10.dp))
        // Without singleLine, the description field starts at three lines, grows as text is added
        // and accepts line breaks.
        OutlinedTextField(
            value = state.value.metaDescription,
            onValueChange = { value ->
                viewModel.updateFormField { state ->
                    state.copy(metaDescription = value)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Meta description") },
            minLines = 3,
            shape = RoundedCornerShape(14.dp)
        )
    }
}
