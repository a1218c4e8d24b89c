package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object QuranVerseCardItem {
    /**
     * A list item that takes no parameters, so one instance serves every composition.
     */
    val content: @Composable LazyItemScope.() -> Unit = {
        CtQuranVerseCard()
    }
}
