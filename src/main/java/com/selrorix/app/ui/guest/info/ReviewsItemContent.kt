/*
 * Renders one review card for the lazy-list position it is given.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.selrorix.app.content.Testimonial

internal class ReviewsItemContent(private val items: List<Testimonial>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, because an out-of-range position throws
        // IndexOutOfBoundsException.
        val item = items.get(index)
        RvReviewCard(item)
    }
}
