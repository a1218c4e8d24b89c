/*
 * Shows the live theme preview card as a lazy list item, reading mode and palette from shared
 * state so that changes recompose it.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.selrorix.app.ui.theme.ThemeSettings

class ThemeLivePreviewItem(private val settings: State<ThemeSettings>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ThmLivePreviewCard(settings.value.mode, settings.value.palette)
    }
}
