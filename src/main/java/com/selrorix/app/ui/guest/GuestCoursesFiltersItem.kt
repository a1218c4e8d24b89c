/*
 * Adds one list item that holds the course filter controls and a pricing line. Method and language
 * pills share one horizontal row. A pill shows as selected when its value equals the matching
 * filter field in the current state, and tapping it sends that value to the view model.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal fun LazyListScope.GuestCoursesFiltersItem(
    state: State<PublicState>,
    viewModel: PublicViewModel,
) {
    item {
        // Each pair maps the value stored in state to the label shown. "BOTH" appears in both
        // lists, but each list is compared only against its own filter field.
        val methods = listOf("All" to "All Methods", "LIVE" to "🔴 Live", "RECORDED" to "📹 Recorded", "BOTH" to "🔴📹 Hybrid")
        val languages = listOf("All" to "All Languages", "ENGLISH" to "English", "URDU" to "Urdu", "BOTH" to "Bilingual")
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Tapping "🔴 Live" sends "LIVE" as the method filter, so only that method pill
                // compares equal and shows as selected.
                items(methods) { (value, label) ->
                    FilterPill(label, state.value.courseMethodFilter == value) { viewModel.setCourseMethodFilter(value) }
                }
                // This empty box is its own item, so with 8dp spacing on each side the gap between
                // the two groups becomes 8 + 12 + 8 = 28dp.
                item { Box(modifier = Modifier.width(12.dp).height(1.dp)) }
                items(languages) { (value, label) ->
                    FilterPill(label, state.value.courseLanguageFilter == value) { viewModel.setCourseLanguageFilter(value) }
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // The price text depends only on isIndia: true shows rupee prices and false shows
                // dollar prices. weight(1f) lets the text fill the width the toggle leaves free.
                Text(
                    text = if (state.value.isIndia) "Live: ₹1,500/mo  •  Rec: ₹1,000/mo" else "Live: $45/mo  •  Rec: $35/mo",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The toggle shows the current isIndia value and passes its new value to
                // setRegion.
                RegionToggle(state.value.isIndia) { viewModel.setRegion(it) }
            }
        }
    }
}
