/*
 * Lists the public reviews for moderation. refreshAdminReviews replaces the whole list on first
 * entry and on the header's refresh, and the row actions receive the same holders. Each card shows
 * the name, clamped stars, status, course, date and text, with a status button and a feature
 * button.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Reloads the public reviews into [reviews]. */
internal fun refreshAdminReviews(scope: CoroutineScope, isLoading: MutableState<Boolean>, reviews: MutableState<List<AdminReview>>) {
    // Launches on the caller's scope and returns at once. isLoading brackets the fetch, so the
    // header reads "Loading reviews…" in the meantime.
    scope.launch {
        isLoading.value = true
        reviews.value = fetchAdminReviewsApi()
        isLoading.value = false
    }
}

/** Public reviews with their stars: approve or reject each, and feature it on the home page. */
@Composable
internal fun AdminReviewsDesk() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val reviews = remember { mutableStateOf<List<AdminReview>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    // Keyed on Unit, so the desk loads once each time it is entered.
    LaunchedEffect(Unit) { refreshAdminReviews(scope, isLoading, reviews) }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), contentPadding = PaddingValues(vertical = 12.dp)) {
        // The trailing lambda passed to the count header reloads the list with the same holders.
        item { DeskCountHeader(if (isLoading.value) "Loading reviews…" else "${reviews.value.size} reviews") { refreshAdminReviews(scope, isLoading, reviews) } }
        // Rows are keyed by id, which must be unique in the list, as lazy list keys require.
        items(reviews.value, key = { it.id }) { review ->
            DeskCard {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(review.name, fontWeight = FontWeight.Bold, color = BrandGreen)
                    // The rating is clamped to 0..5 before the star is repeated, so 7 shows five
                    // stars and -1 shows none.
                    Text("★".repeat(review.rating.coerceIn(0, 5)), color = GoldAccent)
                    StatusBadge(review.status)
                }
                Text("${review.courseName} • ${review.createdAt}", fontSize = 12.sp)
                Text(review.review, fontSize = 13.sp)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Both actions get the review together with the desk's context and holders.
                    OutlinedButton(onClick = ReviewStatusToggle(scope, review, context, isLoading, reviews)) { ApproveButtonLabel(review) }
                    OutlinedButton(onClick = AdminReviewsDeskApproveAction(scope, review, context, isLoading, reviews)) { FeatureButtonLabel(review) }
                }
            }
        }
    }
}
