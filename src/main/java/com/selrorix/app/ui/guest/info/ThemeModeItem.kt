/*
 * Builds the theme-mode section of a lazy list: a header above a row of three equally weighted
 * cards for system, light and dark. Which card is selected comes from the shared settings state.
 * Tapping a card only asks the view model to set that mode, so the highlight changes only once
 * settings.value reports the new mode and the item recomposes.
 */
package com.selrorix.app.ui.guest.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.selrorix.app.ui.theme.ThemeMode
import com.selrorix.app.ui.theme.ThemeSettings
import com.selrorix.app.ui.theme.ThemeViewModel

/**
 * Holds the settings State rather than a plain value, so reading .value during composition
 * subscribes this item to later mode changes.
 */
class ThemeModeItem(
    private val settings: State<ThemeSettings>,
    private val themeViewModel: ThemeViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Column(verticalArrangement = Arrangement.spacedBy(space = 12.dp)) {
            ThmSectionHeader(
                label = "Theme Mode",
                subtitle = "Select whether the app follows system settings or stays locked"
            )
            // Each card gets weight(1f), so the width left after the two 10.dp gaps splits into
            // three equal parts; Alignment.Top lines up cards of different heights along their
            // tops.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = 10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // At most one card shows as selected, since each card compares the same mode
                // against a different constant.
                ThmModeCard(
                    themeMode = ThemeMode.SYSTEM,
                    icon = Icons.Default.BrightnessAuto,
                    label = "System",
                    description = "Automatic",
                    isSelected = settings.value.mode == ThemeMode.SYSTEM,
                    onClick = { themeViewModel.setMode(ThemeMode.SYSTEM) },
                    modifier = Modifier.weight(1.0f)
                )
                ThmModeCard(
                    themeMode = ThemeMode.LIGHT,
                    icon = Icons.Default.LightMode,
                    label = "Light",
                    description = "Bright",
                    isSelected = settings.value.mode == ThemeMode.LIGHT,
                    onClick = { themeViewModel.setMode(ThemeMode.LIGHT) },
                    modifier = Modifier.weight(1.0f)
                )
                ThmModeCard(
                    themeMode = ThemeMode.DARK,
                    icon = Icons.Default.DarkMode,
                    label = "Dark",
                    description = "Calm",
                    isSelected = settings.value.mode == ThemeMode.DARK,
                    onClick = { themeViewModel.setMode(ThemeMode.DARK) },
                    modifier = Modifier.weight(1.0f)
                )
            }
        }
    }
}
