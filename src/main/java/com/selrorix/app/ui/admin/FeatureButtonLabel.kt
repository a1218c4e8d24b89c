package com.selrorix.app.ui.admin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp

/**
 * Label content for the feature button, chosen from the review's isFeatured flag it was built
 * with; it shows no later change unless rebuilt with a new review.
 */
private class FeatureButtonLabel(
    private val review: AdminReview
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        rowScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Nothing changed since the last composition, so the group can be skipped
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            Text(
                if (review.isFeatured) "Featured ⭐" else "Feature on Home",
                fontSize = 11.sp
            )
        }
    }
}
