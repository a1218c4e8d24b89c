/*
 * Renders one product as an AdminProductCard and maps its actions to navigation by product id, a
 * view-model status toggle, or marking it as pending deletion in the shared productToDelete state.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.selrorix.app.data.model.Product

@Composable
internal fun AdminProductCardContent(
    product: Product,
    navController: NavController,
    viewModel: ProductViewModel,
    productToDelete: MutableState<Product?>
) {
    // Delete only records the product here; the confirm and dismiss buttons act on that state
    // later.
    AdminProductCard(
        product = product,
        onView = { navController.navigate("admin_product_detail/${product.id}") },
        onEdit = { navController.navigate("admin_product_edit/${product.id}") },
        onToggleStatus = { viewModel.toggleProductStatus(product.id, product.status) },
        onDelete = { productToDelete.value = product }
    )
}
