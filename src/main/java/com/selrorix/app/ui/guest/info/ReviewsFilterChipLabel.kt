/*
 * Builds a chip's text at 12sp, using bold for the selected chip and normal weight otherwise.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.selrorix.app.content.Testimonial

@Composable
internal fun ReviewsFilterChipLabel(
    category: String,
    testimonials: List<Testimonial>,
    isSelected: Boolean,
) {
    // The "All" chip shows the total number of reviews.
    Text(text = if (category == "All") {
        "All Reviews (${testimonials.size})"
    } else {
        // Any other category shows only its name, with no count of its own.
        category
    }, fontSize = 12.sp, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
}
