/*
 * Draws one preset as an entry in a lazy list. It finds the preset at the given index and marks it
 * selected when its transliteration matches the current selection. It wraps the preset's label in
 * a clickable rounded surface, and a click switches the selection and resets the target and the
 * count.
 */
package com.selrorix.app.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class DigitalTasbeehItemContent(
    private val items: List<DhikrPreset>,
    private val selectedPresetState: MutableState<DhikrPreset>,
    private val targetState: MutableIntState,
    private val countState: MutableIntState,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must be a valid position in items, or this lookup throws.
        val preset = items[index]
        // Selection is matched by transliteration rather than identity, so presets that share a
        // transliteration are shown as selected together.
        val isSelected = preset.transliteration == getSelectedPreset(selectedPresetState).transliteration
        val onClick =
            remember(preset) {
                DigitalTasbeehPresetClick(preset, selectedPresetState, targetState, countState)
            }
        Surface(
            modifier =
                Modifier.clickable(
                    onClick = onClick,
                ),
            shape = RoundedCornerShape(10.dp),
            color = if (isSelected) Color(0xFF0F5132) else Color.White.copy(alpha = 0.07f),
            border =
                BorderStroke(
                    1.dp,
                    if (isSelected) Color(0xFFD4A359) else Color.White.copy(alpha = 0.15f),
                ),
        ) {
            DigitalTasbeehPresetLabel(preset, isSelected)()
        }
    }
}
