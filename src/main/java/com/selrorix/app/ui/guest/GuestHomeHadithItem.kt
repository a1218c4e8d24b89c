/*
 * Adds HomeHadithOfTheDaySection to the guest home lazy list, passing only the ContentViewModel
 * through.
 */
package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.home.HomeHadithOfTheDaySection

@Composable
internal fun LazyItemScope.GuestHomeHadith(
    contentViewModel: ContentViewModel,
) {
    HomeHadithOfTheDaySection(contentViewModel)
}
