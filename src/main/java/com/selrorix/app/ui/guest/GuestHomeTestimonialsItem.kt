package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.home.HomeTestimonialsSection

internal class GuestHomeTestimonialsItem(
    private val contentViewModel: ContentViewModel,
    private val onNavigate: (String) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        // Opens the full reviews screen
        val onReviewsClick = remember(onNavigate) { { onNavigate("guest_reviews") } }
        HomeTestimonialsSection(contentViewModel, onReviewsClick)
    }
}
