/*
 * Lays out the filter chips in a fixed order: All, Unread, Salah, Academic, Fees, Admin. All six
 * chips get the same selected-category state, and the category chips mark themselves selected by
 * comparing it with their own value. Only the All chip is also given the notification list.
 */
package com.selrorix.app.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Horizontal row of category filter chips. */
internal class NotificationFilterRow(
    private val allNotifications: State<List<AppNotification>>,
    private val selectedFilter: MutableState<NotificationCategoryFilter>
) {
    @Composable
    fun Content() {
        // A lazy row lets the six chips scroll horizontally when the screen is narrower than
        // their combined width.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each chip is its own lazy item, so the row can compose only the chips that are
            // currently on screen.
            item { AllFilterChip(selectedFilter, allNotifications).Content() }
            item { UnreadFilterChip(selectedFilter).Content() }
            item { SalahFilterChip(selectedFilter).Content() }
            item { AcademicFilterChip(selectedFilter).Content() }
            item { FeesFilterChip(selectedFilter).Content() }
            item { AdminFilterChip(selectedFilter).Content() }
        }
    }
}
