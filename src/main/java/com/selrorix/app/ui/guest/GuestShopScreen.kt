/*
 * Builds the guest shop's scrolling list: a header, filter rows and a result counter, then loading
 * skeletons, an empty state or the products two to a row. The view model's state is collected as
 * Compose State, so any change to it recomposes the list. That State object is passed to the child
 * composables, which read it and send changes back through the view model. Each item has a key, so
 * the lazy list can track rows across updates.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

@Composable
fun GuestShopScreen(
    viewModel: PublicViewModel,
    onProductClick: (String) -> Unit
) {
    val state = viewModel.state.collectAsState()
    val focusManager = LocalFocusManager.current
    // The sort menu's open flag lives at screen level, so it is not lost when the row holding it
    // scrolls out of composition.
    val isSortMenuExpanded = remember { mutableStateOf(false) }

    // remember keeps the same list instance across recompositions instead of building a new one
    // each time.
    val typeFilters = remember {
        listOf(
            "All" to "All Resources",
            "PDF" to "📄 PDF",
            "VIDEO" to "🎥 Video",
            "BOOK" to "📚 Books"
        )
    }
    
    val sortOptions = remember { listOf("Popular", "Newest", "Price Low", "Price High") }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentPadding = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 36.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "header") {
            GuestShopHeader(state, focusManager, viewModel)
        }

        item(key = "type_filters") {
            GuestShopFilterRow(typeFilters, state, viewModel)
        }

        item(key = "region_and_sort") {
            GuestShopScreenFilterRow(state, viewModel, isSortMenuExpanded, sortOptions)
        }

        item(key = "results_counter") {
            GuestShopScreenCountRow(state, viewModel)
        }

        // Loading takes precedence, so the empty state is shown only after loading ends with no
        // products.
        if (state.value.isLoading) {
            // Three placeholder rows get keys skeleton_row_0 to skeleton_row_2.
            items(3, key = { "skeleton_row_$it" }) {
                SkeletonRow()
            }
        } else if (state.value.filteredProducts.isEmpty()) {
            item(key = "empty_state") {
                EmptyState(state, viewModel)
            }
        } else {
            // Products are split into rows of two, so five products give three rows and the last
            // row holds one product.
            val pairs = state.value.filteredProducts.chunked(2)
            // The row key joins the row's ids with dashes, so ids a and b give "a-b". Lazy list
            // keys must be unique, so product ids must not repeat.
            itemsIndexed(pairs, key = { _, pair -> pair.joinToString("-") { it.id } }) { index, _ ->
                GuestShopItemEntrance(pairs, state, { onProductClick(it.id) })(this, index)
            }
        }
    }
}
