/*
 * Renders the enrol call-to-action list item and forwards onEnrol unchanged; the item scope is not
 * used.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ReviewsEnrolCtaItem(private val onEnrol: () -> Unit) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        RvHadithAndEnrolCta(onEnrol)
    }
}
