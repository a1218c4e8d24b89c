/*
 * Shows every stored field of one product, read-only, with a button to its edit form. Entering the
 * screen asks `ProductViewModel` to load the product. The screen then shows `detailState` only
 * once that state holds the requested id. Until then it shows a spinner, or the error from
 * `formState` if there is one. The header stays fixed, and the body scrolls as a list of
 * label/value rows.
 */
package com.selrorix.app.ui.admin.products

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.selrorix.app.ui.guest.CoverImage
import com.selrorix.app.ui.guest.PublicState
import com.selrorix.app.ui.navigation.Routes

/** Everything the shop holds about one product, with the way to its edit form. */
@Composable
fun AdminProductDetailScreen(navController: NavController, viewModel: ProductViewModel, productId: String) {
    // Keyed on `productId`, so the load runs on entry and again only if the id changes, not on
    // every recomposition.
    LaunchedEffect(productId) { viewModel.loadProduct(productId) }
    // `detailState` may still hold the product from an earlier visit. Checking the id keeps that
    // stale product off the screen, and the spinner shows until the requested one arrives.
    val product = viewModel.detailState.collectAsState().value?.takeIf { it.id == productId }
    // The error shown while no product is loaded comes from the form state, not from the detail
    // state.
    val error = viewModel.formState.collectAsState().value.error
    Column(Modifier.fillMaxSize()) {
        // The header stays put while the rest scrolls.
        Row(Modifier.padding(start = 16.dp, top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            // "Product" is the header title while the product is still loading.
            Text(product?.title ?: "Product", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp)) {
            // The early `return@Column` leaves the scrolling body with only the spinner or the
            // error, so there is no Edit button until the product is loaded.
            if (product == null) {
                if (error != null) Text(error, color = MaterialTheme.colorScheme.error) else CircularProgressIndicator()
                return@Column
            }
            CoverImage(product.coverImage, product.getProductType().emoji, Modifier.fillMaxWidth().height(180.dp).clip(RoundedCornerShape(16.dp)))
            // These two states serve only as price formatters: one always formats rupees and the
            // other dollars, whatever region the viewer is in.
            val inr = PublicState(isIndia = true)
            val usd = PublicState(isIndia = false)
            // Rows whose value is blank are dropped. A null PDF file, YouTube URL, meta field or
            // description becomes "", and an empty feature list joins to "", so none of them shows
            // a row. Rows built from templates, such as Gallery ("0 images") or Stock, always
            // show.
            listOf(
                "Type" to "${product.getProductType().emoji} ${product.getTypeLabel()}",
                "Category" to product.category,
                "Subject" to product.subject,
                "Language" to product.getProductLanguage().label,
                "Status" to product.getStatusLabel(),
                "Price (INR)" to "${inr.formatPrice(product.salePriceInr)} (list ${inr.formatPrice(product.listPriceInr)}, ${product.getDiscountPercentageInr()}% off)",
                "Price (USD)" to "${usd.formatPrice(product.salePriceUsd)} (list ${usd.formatPrice(product.listPriceUsd)}, ${product.getDiscountPercentageUsd()}% off)",
                "Stock" to "${product.stockQuantity} (alert at ${product.stockAlertQty})",
                "Featured" to if (product.isFeatured) "Yes" else "No",
                "Sort order" to product.sortOrder.toString(),
                "PDF file" to product.pdfFile.orEmpty(),
                "YouTube URL" to product.youtubeUrl.orEmpty(),
                "Gallery" to "${product.gallery.size} images",
                "Views / sales" to "${product.viewsCount} / ${product.salesCount}",
                "Meta title" to product.metaTitle.orEmpty(),
                "Meta description" to product.metaDescription.orEmpty(),
                "Description" to product.description.orEmpty(),
                "Key features" to product.keyFeatures.joinToString("\n") { "• $it" },
            ).filter { it.second.isNotBlank() }.forEach { (label, value) ->
                Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(top = 10.dp))
                // Multi-line values, such as key features joined with "\n", wrap as separate
                // lines.
                Text(value)
            }
            // Opens the edit form for this id; that screen loads the product again itself.
            Button(
                onClick = { navController.navigate(Routes.productEditRoute(product.id)) },
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                shape = RoundedCornerShape(14.dp)
            ) { Text("Edit Product") }
        }
    }
}
