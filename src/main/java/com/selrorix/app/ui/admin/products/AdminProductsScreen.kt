/*
 * Lists the shop's products for the admin, with search, type and status filters, a count, and
 * per-product actions. `AdminProductsScreen` reads `listState` from `ProductViewModel` and filters
 * the products during composition. It then renders a header, the search field, the filter item, an
 * optional status line and one card per remaining product. A remembered `productToDelete` links
 * the cards to the confirmation dialog: non-null shows the dialog, and dismissing it resets the
 * value to null. `AdminFilterPill` is the pill also used by the product form's choice rows.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.selrorix.app.data.model.Product
import com.selrorix.app.ui.guest.CoverImage
import com.selrorix.app.ui.guest.PublicState
import com.selrorix.app.ui.navigation.Routes

/** Books, PDFs and videos of the shop: search, type and status filters, and each product's actions. */
@Composable
fun AdminProductsScreen(navController: NavController, viewModel: ProductViewModel) {
    // Every emission recomposes the screen and reruns the filter below.
    val state = viewModel.listState.collectAsState()
    // Holds the product awaiting delete confirmation; null means no dialog.
    val productToDelete = remember { mutableStateOf<Product?>(null) }
    // Trimmed so that a query of only spaces counts as empty and matches everything.
    val query = state.value.searchQuery.trim()
    // A filter may hold the enum name or its label, as the pills compare them.
    val shown = state.value.products.filter { product ->
        (query.isEmpty() || listOf(product.title, product.category, product.subject).any { it.contains(query, ignoreCase = true) }) &&
            state.value.selectedTypeFilter.let { it == null || it.equals(product.type, true) || it.equals(product.getTypeLabel(), true) } &&
            state.value.selectedStatusFilter.let { it == null || it.equals(product.status, true) || it.equals(product.getStatusLabel(), true) }
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        item {
            Row(Modifier.fillMaxWidth().padding(16.dp, 12.dp, 16.dp, 0.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text("Products & Books", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                    // The total counts every loaded product and the first number only those left
                    // after filtering. For example, 40 loaded with 6 matching reads "6 of 40
                    // products".
                    Text("${shown.size} of ${state.value.products.size} products", style = MaterialTheme.typography.bodySmall)
                }
                // Opens the form in create mode, which resets any earlier form state on entry.
                Button(onClick = { navController.navigate(Routes.ADMIN_PRODUCT_CREATE) }, shape = RoundedCornerShape(12.dp)) {
                    Icon(Icons.Default.Add, null, Modifier.size(18.dp)); Spacer(Modifier.width(4.dp)); Text("Add Product")
                }
            }
        }
        item {
            // The field binds the raw query, and only the filter above trims it.
            OutlinedTextField(
                value = state.value.searchQuery,
                onValueChange = viewModel::updateSearchQuery,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                label = { Text("Search title, category or subject") },
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
        }
        item { ProductStatusFilterItem(state, viewModel) }
        when {
            // The spinner shows only while loading with nothing loaded yet, so a reload keeps the
            // current list visible.
            state.value.isLoading && state.value.products.isEmpty() -> item {
                Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
            // The error text is shown above the list rather than replacing it.
            state.value.error != null -> item {
                Text(state.value.error!!, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp))
            }
            // Shown both when no products are loaded and when the filters exclude them all.
            shown.isEmpty() -> item { Text("No products found", modifier = Modifier.padding(horizontal = 16.dp)) }
        }
        // This sits outside the `when`, so the cards are drawn in every case, including below an
        // error or during a reload. Product ids are the keys and must be unique in the list.
        items(shown, key = { it.id }) { product ->
            Box(Modifier.padding(horizontal = 16.dp)) {
                AdminProductCardContent(product, navController, viewModel, productToDelete)
            }
        }
    }
    // Drawn after the list, so it covers the screen. It uses the captured product for its title
    // text.
    productToDelete.value?.let { product ->
        AlertDialog(
            onDismissRequest = { productToDelete.value = null },
            title = { Text("Delete product?") },
            text = { Text("'${product.title}' will be removed from the shop for good.") },
            confirmButton = { ProductDeleteConfirmButton(productToDelete, viewModel) },
            dismissButton = { ProductDeleteDismissButton(productToDelete) }
        )
    }
}

/** One product: cover, type and category, prices in INR and USD, stock, status, and its actions. */
@Composable
fun AdminProductCard(
    product: Product,
    onView: () -> Unit,
    onEdit: () -> Unit,
    onToggleStatus: () -> Unit,
    onDelete: () -> Unit
) {
    // Computed once and used for both the status chip and the publish toggle below.
    val status = product.getProductStatus()
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onView), shape = RoundedCornerShape(16.dp)) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The type's emoji is passed to the cover image along with the cover, so products of
            // each type get their own symbol.
            CoverImage(product.coverImage, product.getProductType().emoji, Modifier.size(64.dp).clip(RoundedCornerShape(10.dp)))
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(product.title, fontWeight = FontWeight.Bold, maxLines = 2)
                Text("${product.getProductType().emoji} ${product.getTypeLabel()} • ${product.category}", fontSize = 12.sp, color = MaterialTheme.colorScheme.primary)
                // Both prices always show: rupees through the India formatter and dollars through
                // the other, whatever the viewer's region.
                Text(
                    "${PublicState(isIndia = true).formatPrice(product.salePriceInr)} • ${PublicState(isIndia = false).formatPrice(product.salePriceUsd)}",
                    fontWeight = FontWeight.SemiBold
                )
                // Low stock adds " • Low stock" and turns the line red. An out-of-stock product
                // that isn't flagged low is red without the extra text.
                Text(
                    "Stock ${product.stockQuantity}" + if (product.isLowStock()) " • Low stock" else "",
                    fontSize = 12.sp,
                    color = if (product.isLowStock() || !product.isInStock()) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant
                )
                // The status colour fills the chip, and the label is always white on top of it.
                Surface(color = Color(status.colorHex), shape = RoundedCornerShape(8.dp)) {
                    Text(status.label, color = Color.White, fontSize = 11.sp, modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp))
                }
            }
            Column {
                IconButton(onClick = onEdit) { Icon(Icons.Default.Edit, "Edit") }
                IconButton(onClick = onToggleStatus) {
                    // Compares the enum's name as text: only ACTIVE offers the unpublish icon, and
                    // any other status offers publish.
                    Icon(if (status.name == "ACTIVE") Icons.Default.VisibilityOff else Icons.Default.Visibility, if (status.name == "ACTIVE") "Unpublish" else "Publish")
                }
                IconButton(onClick = onDelete) { Icon(Icons.Default.Delete, "Delete", tint = MaterialTheme.colorScheme.error) }
            }
        }
    }
}

/** A filter choice; the selected one is filled with the primary colour. */
@Composable
fun AdminFilterPill(label: String, isSelected: Boolean, onClick: () -> Unit) {
    // `RoundedCornerShape(50)` rounds the corners by 50 percent, giving full pill ends. Passing
    // `onClick` to the `Surface` makes the whole pill clickable.
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surfaceVariant,
        contentColor = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurfaceVariant
    ) {
        // The label alone sets the pill's width, so pills in a row differ in size with their text.
        Text(label, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 14.dp, vertical = 7.dp))
    }
}
