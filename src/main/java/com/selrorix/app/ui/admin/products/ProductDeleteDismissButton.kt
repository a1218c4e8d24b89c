/*
 * Cancels a pending deletion by clearing the shared productToDelete state without deleting
 * anything.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.selrorix.app.data.model.Product

@Composable
internal fun ProductDeleteDismissButton(productToDelete: MutableState<Product?>) {
    // remember keeps the same click lambda across recompositions.
    TextButton(onClick = remember { { productToDelete.value = null } }) {
        Text("إلغاء")
    }
}
