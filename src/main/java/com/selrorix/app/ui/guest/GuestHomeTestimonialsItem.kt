/*
 * Adds HomeTestimonialsSection to the guest home list and turns onNavigate into a no-argument
 * click that routes to "guest_reviews".
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.home.HomeTestimonialsSection

@Composable
internal fun LazyItemScope.GuestHomeTestimonials(
    content: ContentViewModel,
    onNavigate: (String) -> Unit,
) {
    // Opens the full reviews screen
    val onReviewsClick = remember(onNavigate) { { onNavigate("guest_reviews") } }
    // Because the click is remembered with onNavigate as its key, the section gets the same lambda
    // across recompositions until onNavigate changes.
    HomeTestimonialsSection(content, onReviewsClick)
}
