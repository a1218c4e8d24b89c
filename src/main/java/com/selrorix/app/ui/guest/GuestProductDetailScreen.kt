/*
 * Shows one shop product found by productId: its cover, a line with type, category and subject,
 * the title, the regional price, the description, the features and up to two related products. The
 * product comes from PublicViewModel.productById on every composition. The collected state
 * supplies the loading flag, the full product list for related items and the regional pricing that
 * ProductPrice uses. Taps go back through onBack or open another product through onOpenProduct
 * with its id.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/** One book, PDF or video: price by region, discount, description, features and related resources. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuestProductDetailScreen(
    productId: String,
    vm: PublicViewModel,
    onBack: () -> Unit,
    onOpenProduct: (String) -> Unit,
) {
    val state = vm.state.collectAsState()
    // The lookup runs on every recomposition. Reading state.value below subscribes the screen to
    // state changes, so the lookup repeats after the catalogue changes.
    val product = vm.productById(productId)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Resource Details", fontWeight = FontWeight.Bold, fontFamily = amiriFamily) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // A missing product shows nothing while loading and the not-found card once loading
            // ends. return@LazyColumn then stops building, so no later item reads the null
            // product.
            if (product == null) {
                if (!state.value.isLoading) {
                    item {
                        Column(modifier = Modifier.fillMaxWidth().padding(28.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                            Text("\uD83D\uDCDA", fontSize = 48.sp)
                            Text("Resource Not Found", fontSize = 22.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily)
                            Button(onClick = onBack) { Text("Back to Bookstore") }
                        }
                    }
                }
                return@LazyColumn
            }
            // Related items prefer the same category, fall back to any other product, and are
            // capped at two. For example, a Fiqh book with no other Fiqh item shows the first two
            // other products in list order. If it is the only product, the list is empty and the
            // section is hidden.
            val related = state.value.products.filter { it.id != product.id && it.category == product.category }
                .ifEmpty { state.value.products.filter { it.id != product.id } }
                .take(2)
            item {
                CoverImage(
                    product.coverImage,
                    product.getProductType().emoji,
                    Modifier.fillMaxWidth().height(220.dp).clip(RoundedCornerShape(20.dp)),
                )
            }
            item {
                Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(
                        "${product.getProductType().emoji} ${product.getTypeLabel()} • ${product.category} • ${product.subject}",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(product.title, fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = amiriFamily, lineHeight = 28.sp)
                    ProductPrice(product, state.value, 22.sp)
                }
            }
            // The description item is added only when the text is non-null and not blank.
            product.description?.takeIf { it.isNotBlank() }?.let { item { Text(it, fontSize = 14.sp, lineHeight = 20.sp) } }
            if (product.keyFeatures.isNotEmpty()) {
                item {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("Features", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        product.keyFeatures.forEach { Text("✓ $it", fontSize = 13.sp) }
                    }
                }
            }
            if (related.isNotEmpty()) {
                item { Text("Related Resources", fontSize = 16.sp, fontWeight = FontWeight.Bold) }
                // Both related products go into one GuestShopProductRow, which keeps a single
                // product at half width.
                item { GuestShopProductRow(related, state) { onOpenProduct(it.id) } }
            }
        }
    }
}
