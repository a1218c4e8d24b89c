/*
 * Holds the bookstore's shared pieces: the search field's placeholder and icon, the product row,
 * the price block, the loading skeleton and the empty state. Rows and prices read a PublicState,
 * which supplies the region's sale and list prices, the discount percentage and the price
 * formatting, so the same product can show different figures in different regions. The empty state
 * writes back through PublicViewModel to reset the search and the type filter.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.data.model.Product

/** Placeholder and leading icon of the bookstore's search field. */
internal object ComposableSingletonsGuestShopScreenKt {
    /**
     * These are kept as values, so the search field gets the same lambda instances on every
     * recomposition. The placeholder is translucent white and needs a dark field behind it to be
     * read.
     */
    val searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = "Search books, PDFs, videos...",
            color = Color.White.copy(alpha = 0.65f),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    val searchLeadingIcon: @Composable () -> Unit = GoldSearchIcon
}

/** One row of the bookstore: one or two products side by side. */
@Composable
internal fun GuestShopProductRow(row: List<Product>, state: State<PublicState>, onProductClick: (Product) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each card has weight 1f, so the cards share the row's width evenly after the 12dp gaps;
        // nothing here limits a row to two products.
        row.forEach { product ->
            Card(onClick = { onProductClick(product) }, modifier = Modifier.weight(1f), shape = RoundedCornerShape(18.dp)) {
                CoverImage(product.coverImage, product.getProductType().emoji, Modifier.fillMaxWidth().height(110.dp))
                Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(
                        "${product.getProductType().emoji} ${product.getTypeLabel()} • ${product.category}",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                    )
                    Text(product.title, fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    ProductPrice(product, state.value, 15.sp)
                }
            }
        }
        // With a single product, the weighted spacer fills the second slot, so the lone card keeps
        // half width like the cards in full rows instead of stretching.
        if (row.size == 1) Spacer(Modifier.weight(1f))
    }
}

/** Sale price of the chosen region; with a discount, the list price struck through and the percentage off. */
@Composable
internal fun ProductPrice(product: Product, state: PublicState, fontSize: TextUnit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        // Both the sale price and the struck list price come from PublicState's regional helpers
        // and pass through the same formatPrice.
        Text(state.formatPrice(state.salePrice(product)), fontSize = fontSize, fontWeight = FontWeight.ExtraBold)
        val discount = state.discountPercent(product)
        // Only a positive discount adds the struck list price and the percentage; a discount of 20
        // shows the badge -20%. With zero or less, the sale price appears alone.
        if (discount > 0) {
            Text(
                state.formatPrice(state.listPrice(product)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                textDecoration = TextDecoration.LineThrough,
            )
            Text("-$discount%", color = Color(0xFFDC2626), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** A row of two grey cards standing in for products while the bookstore loads. */
@Composable
internal fun SkeletonRow() {
    Row(
        modifier = Modifier.fillMaxWidth().semantics { contentDescription = "Loading resources" },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        repeat(2) {
            Box(
                Modifier.weight(1f).height(190.dp).clip(RoundedCornerShape(18.dp))
                    .background(MaterialTheme.colorScheme.surfaceVariant),
            )
        }
    }
}

/** Shown when no product matches the search and type filter. */
@Composable
internal fun EmptyState(state: State<PublicState>, viewModel: PublicViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 28.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("\uD83D\uDCDA", fontSize = 40.sp)
        // The query is trimmed, so a search of only spaces counts as empty, and the message then
        // points to the type filter instead of quoting the query.
        val query = state.value.productQuery.trim()
        Text(if (query.isEmpty()) "No resources of this type yet" else "No resources match \"$query\"", fontWeight = FontWeight.Bold)
        // The button resets both the query and the type filter because either one alone can empty
        // the list.
        OutlinedButton(onClick = {
            viewModel.setProductQuery("")
            viewModel.setProductTypeFilter("All")
        }) { Text("Show all resources") }
    }
}
