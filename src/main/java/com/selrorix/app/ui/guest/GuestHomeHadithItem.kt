package com.selrorix.app.ui.guest

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.content.ContentViewModel
import com.selrorix.app.ui.guest.home.HomeHadithOfTheDaySection

/**
 * Lazy list item showing the hadith of the day, fed from the content view model.
 */
internal class GuestHomeHadithItem(
    private val contentViewModel: ContentViewModel,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun LazyItemScope.invoke() {
        HomeHadithOfTheDaySection(contentViewModel)
    }
}
