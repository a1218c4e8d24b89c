/*
 * Confirms a pending deletion: it asks the view model to delete the product held in the shared
 * productToDelete state, then clears that state so the deletion is no longer pending.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.selrorix.app.data.model.Product

@Composable
internal fun ProductDeleteConfirmButton(
    productToDelete: MutableState<Product?>,
    viewModel: ProductViewModel
) {
    // If no product is pending, the let block is skipped but the state is still set to null, so
    // repeated taps never send a second delete.
    Button(
        onClick = {
            productToDelete.value?.let { viewModel.deleteProduct(it.id) }
            productToDelete.value = null
        },
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.error
        )
    ) {
        Text("حذف", fontWeight = FontWeight.Bold)
    }
}
