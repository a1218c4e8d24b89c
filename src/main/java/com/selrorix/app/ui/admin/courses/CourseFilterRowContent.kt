/*
 * Renders one horizontally scrolling row of filter pills, method options first and then status
 * options. Each pill is selected when its label equals the matching filter in the current
 * CourseListState. Taps go straight to the view model setters, and the row keeps no state of its
 * own.
 */
package com.selrorix.app.ui.admin.courses

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ── Course List Screen ─────────────────────────────────────────────────────────

@Composable
internal fun LazyItemScope.CourseFilterRowContent(
    methods: List<String>,
    statuses: List<String>,
    stateDelegate: State<CourseListState>,
    viewModel: CourseViewModel
) {
    LazyRow(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a key, items are identified by position, so duplicate labels are allowed, and
        // both copies would show as selected because selection compares labels.
        items(methods) { method ->
            CourseFilterPill(
                label = method,
                selected = stateDelegate.value.selectedMethodFilter == method,
                onClick = { viewModel.setMethodFilter(method) }
            )
        }

        // The 8dp spacer adds to the 8dp arrangement gap on each side, so the last method pill and
        // the first status pill sit 24dp apart.
        item { Spacer(Modifier.width(8.dp)) }

        items(statuses) { status ->
            CourseFilterPill(
                label = status,
                selected = stateDelegate.value.selectedStatusFilter == status,
                onClick = { viewModel.setStatusFilter(status) }
            )
        }
    }
}
