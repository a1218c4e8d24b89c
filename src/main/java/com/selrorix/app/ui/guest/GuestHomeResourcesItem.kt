package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.ui.guest.home.HomeFeaturedResourcesSection

/**
 * Lazy list item for featured resources; product taps go through onProductClick, other routes
 * through onNavigate.
 */
internal class GuestHomeResourcesItem(
    private val viewModel: PublicViewModel,
    private val onNavigate: (String) -> Unit,
    private val onProductClick: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        HomeFeaturedResourcesSection(viewModel, onNavigate, onProductClick)
    }
}
