/*
 * Adds HomeFeaturedResourcesSection as a lazy list item, forwarding the PublicViewModel, the
 * navigation callback and the product-click callback as given.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.home.HomeFeaturedResourcesSection

@Composable
internal fun LazyItemScope.GuestHomeFeaturedResources(
    viewModel: PublicViewModel,
    onNavigate: (String) -> Unit,
    onProductClick: (String) -> Unit,
) {
    HomeFeaturedResourcesSection(viewModel, onNavigate, onProductClick)
}
