package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.selrorix.app.data.model.Product
import com.selrorix.app.ui.theme.StaggeredEntrance

// Item content for the guest shop list: each row of products enters with a
// staggered animation delayed by its index.
internal class GuestShopItemEntrance(
    private val items: List<List<Product>>,
    private val state: State<PublicState>,
    private val onProductClick: (Product) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Each element of items is one row of products; index must be within items' bounds or the
        // lookup throws.
        val row = items[index]
        // The entrance delay is keyed by index, so each later row starts 45 ms after the one
        // before it.
        StaggeredEntrance(index, 45) {
            GuestShopProductRow(row, state, onProductClick)
        }
    }
}
