/*
 * Renders the appearance item by reading mode and palette from the shared settingsState and
 * sending user picks to ThemeViewModel's setMode and setPalette. The values shown change only when
 * settingsState itself changes.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.selrorix.app.ui.theme.ThemeSettings
import com.selrorix.app.ui.theme.ThemeViewModel

// Account list item with the theme mode and palette controls.
internal class AccountScreenItemAppearance(
    private val onNavigate: (String) -> Unit,
    private val settingsState: State<ThemeSettings>,
    private val themeViewModel: ThemeViewModel,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
    ) {
        // The theme-page lambda is remembered with onNavigate as its key, so it stays the same
        // object across recompositions until onNavigate changes, and it navigates to guest_theme.
        AccAppearanceSection(
            currentMode = settingsState.value.mode,
            currentPalette = settingsState.value.palette,
            onModeChange = { themeViewModel.setMode(it) },
            onPaletteChange = { themeViewModel.setPalette(it) },
            onNavigateTheme = remember(onNavigate) {
                { onNavigate("guest_theme") }
            },
        )
    }
}
