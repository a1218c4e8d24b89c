/*
 * Lazy-list item that passes only the number of testimonials to RvHeroScorecard.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.selrorix.app.content.Testimonial

@Composable
internal fun LazyItemScope.ReviewsHeroScorecardItem(
    testimonials: List<Testimonial>,
) {
    RvHeroScorecard(testimonials.size)
}
