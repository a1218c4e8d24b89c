package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.selrorix.app.content.Faq

internal class FaqItemContent(private val items: List<Faq>) {
    /** Renders the FAQ at [index] of the lazy list. */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // Throws if index is outside the range of items; the lazy list's item count must match
        // items.size.
        val faq = items[index]
        FqAccordionItem(faq = faq)
    }
}
