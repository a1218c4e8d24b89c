/*
 * Builds the filter header for the reviews list: a title row with a count of the matching reviews,
 * then a horizontally scrolling row of course chips. The count comes from filteredReviews. The
 * chip row receives the category names, the full testimonials list and the shared
 * selectedCourseFilter state, which is the same state object the list is filtered by.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.selrorix.app.content.Testimonial

internal class ReviewsFilterItem(
    private val filteredReviews: List<Testimonial>,
    private val courseCategories: List<String>,
    private val selectedCourseFilter: MutableState<String>,
    private val testimonials: List<Testimonial>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // SpaceBetween pushes the title to the left edge and the count to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "Filter by Course",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    color = MaterialTheme.colorScheme.onBackground
                )
                // The singular is used only for exactly one, so 1 gives "1 Review", while 0 and 3
                // give "0 Reviews" and "3 Reviews".
                Text(
                    "${filteredReviews.size} ${if (filteredReviews.size == 1) "Review" else "Reviews"}",
                    fontSize = 13.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                ReviewsFilterChipItem(courseCategories, selectedCourseFilter, testimonials)
            }
        }
    }
}
