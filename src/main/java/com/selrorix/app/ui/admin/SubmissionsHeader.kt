/*
 * Builds the lazy-list header for the submissions view: a title with the current submission count
 * and a horizontal row of status filter chips bound to statusFilter. Clicking a chip writes its
 * key to statusFilter, and the chip whose key equals the current value shows as selected.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.selrorix.app.ui.theme.amiriFamily

/**
 * The count is the size of submissions.value, e.g. a list of 7 entries shows "(7)".
 */
@OptIn(ExperimentalMaterial3Api::class)
fun SubmissionsHeader(
    submissions: MutableState<List<QrFeeSubmission>>,
    statusFilter: MutableState<String>
): @Composable LazyItemScope.() -> Unit =
    {
        Text(
            "Student Payment Screenshot Submissions (${submissions.value.size})",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = amiriFamily
        )
        Spacer(Modifier.height(8.dp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The keys are the values written to statusFilter; the labels are only display text.
            val items = listOf(
                "all" to "All Submissions",
                "pending_verification" to "⏳ Pending Verification",
                "verified" to "✅ Verified",
                "rejected" to "❌ Rejected"
            )
            items(items) { (key, label) ->
                val selected = statusFilter.value == key
                // remember(key) keeps one click lambda per key across recompositions instead of
                // creating a new one each time.
                FilterChip(
                    selected = selected,
                    onClick = remember(key) { SetStatusFilterAction(key, statusFilter) },
                    label = FilterChipLabel(label)
                )
            }
        }
    }
