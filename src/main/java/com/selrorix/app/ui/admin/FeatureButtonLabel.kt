/*
 * Labels a feature button from the review's isFeatured flag: a featured mark when set, otherwise
 * an offer to feature it.
 */
package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun RowScope.FeatureButtonLabel(review: AdminReview) {
    Text(
        if (review.isFeatured) "Featured ⭐" else "Feature on Home",
        fontSize = 11.sp
    )
}
